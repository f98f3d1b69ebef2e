package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingFirstChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFirstChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.dialMode = which;
    }
}
