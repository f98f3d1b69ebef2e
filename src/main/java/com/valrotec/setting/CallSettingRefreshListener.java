package com.valrotec.setting;

import android.content.DialogInterface;

import com.valrotec.AppConfig;

/**
 * 刷新dialog点击事件
 */
final class CallSettingRefreshListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingRefreshListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.saveConfig(activity);
    }
}
