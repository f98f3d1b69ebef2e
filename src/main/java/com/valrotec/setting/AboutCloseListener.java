/*
 * Closes the about screen: a click on whatever view this listener is attached to finishes the
 * activity it was given.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 关闭按钮点击的触发事件
 * 
 */
final class AboutCloseListener implements View.OnClickListener {
    final AbountIntroActivity activity;

    AboutCloseListener(AbountIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
