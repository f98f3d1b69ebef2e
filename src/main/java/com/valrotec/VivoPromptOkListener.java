/*
 * Confirm action of a dial-screen prompt. It closes the dialog, then switches the main activity
 * singleton to its personal tab.
 */
package com.valrotec;

import android.content.DialogInterface;

final class VivoPromptOkListener implements DialogInterface.OnClickListener {
    final DialActivity activity;

    VivoPromptOkListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VIVOActivity.getInstance().showPersonalTab();
    }
}
