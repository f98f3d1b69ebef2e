/*
 * Stores the auto-answer choice in the activity's prefs as soon as an item is picked: index 0
 * stores true, and any other index stores false.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

/**
 * 选中自动接听的单选项点击事件
 */
final class CallSettingAutoAnswerListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingAutoAnswerListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.prefs.putBoolean("autoanswer", which == 0);
    }
}
