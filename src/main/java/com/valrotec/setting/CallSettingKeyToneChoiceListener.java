/*
 * Records the tapped key tone index in AppConfig.keyToneMode; the key tone confirm listener saves
 * it later through saveConfig.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingKeyToneChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingKeyToneChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.keyToneMode = which;
    }
}
