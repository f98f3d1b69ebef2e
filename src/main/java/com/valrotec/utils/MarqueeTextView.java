/*
 * TextView that draws its own scrolling text. startMarquee measures the string and schedules the
 * first tick after 2 seconds; MarqueeHandler then shifts scrollX and invalidates, and onDraw
 * paints the text at scrollX on the computed baseline. Detaching sets detached and drops pending
 * ticks, and attaching restarts them if text was set.
 */
package com.valrotec.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private Handler scrollHandler = new MarqueeHandler(this);
    float textWidth;
    float scrollX;
    private float baseline;
    private float fontHeight;
    private String text;
    private float lineHeight;
    boolean detached;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
        fontHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        lineHeight = (float) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        // Example: ascent -30, descent 8, top -32 and bottom 9 give fontHeight 38 and lineHeight
        // 41, so baseline is 1.5 + 38 - 9 + 2 = 32.5; otherwise a fixed 26 is used.
        if (lineHeight > fontHeight) {
            baseline = (lineHeight - fontHeight) / 2 + fontHeight - fontMetrics.bottom + (fontMetrics.ascent - fontMetrics.top);
        } else {
            baseline = 26;
        }
    }

    /**
     * scrollX is not reset here, so a new string continues from the current offset.
     */
    public final void startMarquee(String str) {
        text = str;
        textWidth = getPaint().measureText(text);
        if (scrollHandler.hasMessages(0))
            scrollHandler.removeMessages(0);
        // start marquee after a while
        scrollHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        if (text != null && !scrollHandler.hasMessages(0))
            scrollHandler.sendEmptyMessageDelayed(0, 2000);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        if (scrollHandler.hasMessages(0))
            scrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null)
            canvas.drawText(text, scrollX, baseline, getPaint());
    }
}
