/*
 * Closes the feedback screen: a click on the attached view finishes the activity it was given.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 意见反馈页关闭事件
 * 
 */
final class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
