/*
 * Calls AppConfig.saveConfig when the confirm button is pressed; before that, the dial mode choice
 * listener has only changed AppConfig.dialMode in memory.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

/**
 * 重新应用的dialog的点击态
 * 
 */
final class CallSettingDialModeOkListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingDialModeOkListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
    }
}
