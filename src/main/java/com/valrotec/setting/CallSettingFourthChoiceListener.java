package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingFourthChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingFourthChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.prefixMode = which;
    }
}
