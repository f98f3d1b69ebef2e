/*
 * Finishes the call settings activity when clicked; it makes the same finish call as the back
 * listener.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 关闭事件点击
 */
final class CallSettingCloseListener implements View.OnClickListener {
    final CallSettingActivity activity;

    CallSettingCloseListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
