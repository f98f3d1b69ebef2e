/*
 * Records the tapped prefix mode index in AppConfig.prefixMode in memory; the prefix mode confirm
 * listener saves it later through saveConfig.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingPrefixModeChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingPrefixModeChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.prefixMode = which;
    }
}
