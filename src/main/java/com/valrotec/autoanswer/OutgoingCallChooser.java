package com.valrotec.autoanswer;

import android.app.ListActivity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimi6267.R;

public class OutgoingCallChooser extends ListActivity
{
    private Window window;
    private String logTag = "OutgoingCallChooser";

    private void addChooserItem(CharSequence text, Drawable drawable, android.view.View.OnClickListener listener)
    {
        TypedArray typedarray = obtainStyledAttributes(android.R.style.Theme,
                new int[]
                { android.R.attr.listPreferredItemHeight });
        int itemHeight = typedarray.getDimensionPixelSize(0, 0);
        typedarray.recycle();
        LinearLayout wrapper = (LinearLayout) findViewById(R.id.acc_list_chooser_wrapper);
        ImageView divider = new ImageView(this);
        divider.setImageResource(R.drawable.divider_horizontal_dark);
        divider.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        wrapper.addView(divider, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setFocusable(true);
        itemLayout.setClickable(true);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setBackgroundResource(android.R.drawable.menuitem_background);
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(drawable);
        icon.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(48, 48);
        iconParams.setMargins(6, 6, 6, 6);
        itemLayout.addView(icon, iconParams);
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        itemLayout.addView(label, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout.setOnClickListener(listener);
        android.view.ViewGroup.LayoutParams itemParams = new android.view.ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        wrapper.addView(itemLayout, itemParams);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        window = getWindow();
        window.requestFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.outgoing_account_list);
        addChooserItem(getString(R.string.use_1xin), getResources().getDrawable(R.drawable.ic_launcher),
                new SipCallClickListener(this));// 自定义拨打处理

        addChooserItem(getString(R.string.use_pstn), getResources().getDrawable(R.drawable.btn_call_bg),
                new PstnCallClickListener(this));// 自带拨打出来

        window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_menu_call);// 设置标题背景图标
        setTitle(getString(R.string.outgoing_call_chooser_call_text));// 设置标题
    }
}
