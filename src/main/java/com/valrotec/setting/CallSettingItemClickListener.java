/*
 * Opens the settings dialog that matches the tapped row of the call settings list. Rows 0 to 7
 * map, in order, to the Bhfs, Zmfb, Jpsy, show-or-hide, auto-answer, font, area code and call
 * model dialogs.
 */
package com.valrotec.setting;

import android.view.View;
import android.widget.AdapterView;

final class CallSettingItemClickListener implements AdapterView.OnItemClickListener {
    final CallSettingActivity activity;

    CallSettingItemClickListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each check is a separate if, so each row index must match its list position; positions
        // outside 0 to 7 do nothing.
        if (position == 0)
            CallSettingActivity.showBhfsDialog(activity);
        if (position == 1)
            CallSettingActivity.showZmfbDialog(activity);
        if (position == 2)
            CallSettingActivity.showJpsyDialog(activity);
        if (position == 3)
            CallSettingActivity.showShowOrHideDialog(activity);
        if (position == 4)
            CallSettingActivity.showAutoAnswerDialog(activity);
        if (position == 5)
            CallSettingActivity.showFontSettingDialog(activity);
        // The area code dialog is created and shown here, using the same createZoneDialog call
        // that the area code listener uses to reopen it after bad input.
        if (position == 6)
            CallSettingActivity.createZoneDialog(activity).show();
        if (position == 7)
            CallSettingActivity.showCallModelDialog(activity);
    }
}
