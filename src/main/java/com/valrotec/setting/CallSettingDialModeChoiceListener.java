/*
 * Records the tapped dial mode index in AppConfig.dialMode in memory only; the dial mode confirm
 * listener calls saveConfig afterwards.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingDialModeChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingDialModeChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.dialMode = which;
    }
}
