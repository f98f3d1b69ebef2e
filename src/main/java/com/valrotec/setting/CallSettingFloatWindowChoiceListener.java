/*
 * Sets AppConfig.floatWindowSetting to the tapped index; the float window confirm listener later
 * saves it and starts or stops the service based on it.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingFloatWindowChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFloatWindowChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.floatWindowSetting = which;
    }
}
