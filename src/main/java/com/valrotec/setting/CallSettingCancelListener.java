/*
 * A dialog click listener with an empty body, so pressing its button only triggers the dialog's
 * own default dismissal.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

final class CallSettingCancelListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingCancelListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
