/*
 * On confirm, saves AppConfig and then starts or stops FloatWindowService according to the
 * floatWindowSetting picked in the dialog.
 */
package com.valrotec.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.valrotec.AppConfig;
import com.valrotec.floatwindow.FloatWindowService;

final class CallSettingFloatWindowListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFloatWindowListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
        // A value of 1 stops the service; every other index, including 0, starts it.
        if (AppConfig.floatWindowSetting == 1) {
            Intent intent = new Intent(activity, FloatWindowService.class);
            activity.stopService(intent);
        } else {
            Intent intent = new Intent(activity, FloatWindowService.class);
            activity.startService(intent);
        }
    }
}
