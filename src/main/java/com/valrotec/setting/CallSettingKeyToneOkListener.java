/*
 * Calls AppConfig.saveConfig on the key tone dialog's confirm button, after the choice listener
 * has set keyToneMode in memory.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

/**
 * 按键音dialog的确定点击事件
 */
final class CallSettingKeyToneOkListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingKeyToneOkListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
    }
}
