/*
 * Submits the verification code through the activity's submitCode when the attached button is
 * clicked.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 验证按钮点击事件
 * 
 */
final class ValidateClickListener implements View.OnClickListener {
    final ValidateActivity activity;

    ValidateClickListener(ValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitCode();
    }

}
