/*
 * Records the tapped show-or-hide index in AppConfig.showOrHideIndex in memory; the matching
 * confirm listener saves it later through saveConfig.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingShowOrHideChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingShowOrHideChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.showOrHideIndex = which;
    }
}
