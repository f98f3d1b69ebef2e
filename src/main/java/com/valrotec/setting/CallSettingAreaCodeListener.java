/*
 * Checks the area code typed into the dialog when it is confirmed. An accepted code is written to
 * the activity's prefs, to AppConfig.areaCode and to the saved config. A rejected code shows a
 * toast and opens the dialog again.
 */
package com.valrotec.setting;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valrotec.AppConfig;

final class CallSettingAreaCodeListener implements DialogInterface.OnClickListener {
    private final EditText editText;
    final CallSettingActivity activity;

    CallSettingAreaCodeListener(CallSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String code = editText.getText().toString();
        boolean CODE_LEGAL = false;
        // Accepts 3 or 4 characters starting with 0, such as 010 or 0755; only the length and the
        // first character are checked.
        if ((code.length() == 3 || code.length() == 4) && code.startsWith("0")) {
            CODE_LEGAL = true;
            activity.prefs.putString("area_code", code);
            AppConfig.areaCode = code;
            AppConfig.saveConfig(activity);
        }
        // An empty entry is accepted too and is stored, which clears the area code.
        if (code.length() == 0) {
            CODE_LEGAL = true;
            activity.prefs.putString("area_code", code);
            AppConfig.areaCode = code;
            AppConfig.saveConfig(activity);
        }
        if (!CODE_LEGAL) {
            Toast.makeText(activity, "请输入正确的区号", Toast.LENGTH_LONG).show();
            // A new dialog lets the user try again; for example, 755 fails because it has no
            // leading zero.
            CallSettingActivity.createZoneDialog(activity).show();
        }
    }
}
