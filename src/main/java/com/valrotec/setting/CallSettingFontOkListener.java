/*
 * Calls AppConfig.saveConfig on the font dialog's confirm button, after the font choice listener
 * has set fontSizeLevel in memory.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingFontOkListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFontOkListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
    }
}
