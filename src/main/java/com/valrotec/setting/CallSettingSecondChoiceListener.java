package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

final class CallSettingSecondChoiceListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingSecondChoiceListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.showOrHideIndex = which;
    }
}
