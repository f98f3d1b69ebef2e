/*
 * Adds a hyphen to the phone field as the user types: when the text grows to length 3 or 8, a dash
 * is appended and the cursor moves to the end. It shares the activity's previousLength with
 * beforeTextChanged so that typing can be told apart from deleting.
 */
package com.valrotec.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入框格式化：输入到第3位和第8位时自动插入-线
 */
final class BindingPhoneTextWatcher implements TextWatcher {
    CharSequence currentText;
    CharSequence beforeText;

    final BangDingActivity activity;

    BindingPhoneTextWatcher(BangDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeText = s;
        // Recording the length before the edit lets onTextChanged check whether the text grew.
        activity.previousLength = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
        // The length must have increased, so deleting back to three characters does not add the
        // dash again; typing 138 gives 138-.
        if (3 == currentText.length() && currentText.length() > activity.previousLength) {
            String formatPhoneText = s.toString() + "-";
            activity.mobileEdit.setText(formatPhoneText);
            activity.mobileEdit.setSelection(formatPhoneText.length());
        }
        // After 138- and four more digits the length is 8, giving 138-1234-.
        if (8 == currentText.length() && currentText.length() > activity.previousLength) {
            String formatPhoneText = s.toString() + "-";
            activity.mobileEdit.setText(formatPhoneText);
            activity.mobileEdit.setSelection(formatPhoneText.length());
        }
        // Saves the current length as the baseline for the next change.
        activity.previousLength = s.length();
    }

}
