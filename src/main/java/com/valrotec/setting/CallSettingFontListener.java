/*
 * Sets AppConfig.fontSizeLevel to the tapped index and logs it; nothing is saved until the font
 * confirm listener calls saveConfig.
 */
package com.valrotec.setting;

import android.content.DialogInterface;
import android.util.Log;

import com.valrotec.AppConfig;

final class CallSettingFontListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFontListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.fontSizeLevel = which;
        Log.i("font setting", String.valueOf(which));
    }
}
