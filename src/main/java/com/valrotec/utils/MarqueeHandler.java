/*
 * Drives the scrolling of MarqueeTextView with message 0: each tick moves the text 1.2 pixels left
 * and redraws, rescheduling itself every 30 ms until the view is detached.
 */
package com.valrotec.utils;

import android.os.Handler;
import android.os.Message;

final class MarqueeHandler extends Handler {

    final MarqueeTextView owner;

    MarqueeHandler(MarqueeTextView view) {
        super();
        owner = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // With textWidth 100, text scrolled past -105 jumps back to x 50 and pauses 500 ms
                // before moving again.
                if (Math.abs(owner.scrollX) > owner.textWidth + 5) {
                    owner.scrollX = 50; // 重新设置x坐标的位置进行滚动
                    owner.invalidate();
                    if (!owner.detached)
                        sendEmptyMessageDelayed(0, 500);
                    break;
                }

                owner.scrollX -= 1.2;
                owner.invalidate(); //每移动一次, 对当前所在的位置进行重新绘制
                if (!owner.detached)
                    sendEmptyMessageDelayed(0, 30);
                break;

        }
        super.handleMessage(msg);
    }
}
