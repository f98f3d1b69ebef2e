/*
 * Finishes the call settings activity when the attached view is clicked, returning to the previous
 * screen.
 */
package com.valrotec.setting;

import android.view.View;

final class CallSettingBackListener implements View.OnClickListener {
    final CallSettingActivity activity;

    CallSettingBackListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
