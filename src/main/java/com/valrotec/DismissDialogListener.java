/*
 * Dialog button listener for the dial screen that only dismisses the dialog it was clicked in.
 */
package com.valrotec;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DialActivity activity;

    DismissDialogListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
