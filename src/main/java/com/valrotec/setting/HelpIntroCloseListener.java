/*
 * Closes the help screen: a click on the attached view finishes the activity it was given.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 单击关闭事件
 * 
 */
final class HelpIntroCloseListener implements View.OnClickListener {
    final HelpIntroActivity activity;

    HelpIntroCloseListener(HelpIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
