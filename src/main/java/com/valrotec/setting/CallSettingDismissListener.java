/*
 * A dialog click listener with an empty body; its button does nothing beyond the dialog's own
 * default dismissal.
 */
package com.valrotec.setting;

import android.content.DialogInterface;

final class CallSettingDismissListener implements DialogInterface.OnClickListener {
    final CallSettingActivity activity;

    CallSettingDismissListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
