package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingUpdateListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingUpdateListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
    }
}
