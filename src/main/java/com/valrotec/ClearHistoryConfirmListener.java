/*
 * Positive action of the clear-history dialog. It first empties the activity's in-memory call log
 * list, then calls the activity's static helper that clears all call logs.
 */
package com.valrotec;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final DialActivity activity;

    ClearHistoryConfirmListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.callLogs.clear();
        DialActivity.clearAllCallLogs(this.activity);
    }
}
