/*
 * Receives the sent-status broadcast for a recommendation SMS. A success result shows the success
 * toast. Any other result depends on shareState: with 1 it rebuilds the number and body from the
 * input fields and calls the SMS share path, and with any other value it marks sharing as started.
 */
package com.valrotec;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mimi6267.R;

final class CommendSmsResultReceiver extends BroadcastReceiver {
    final CommendNowActivity activity;

    CommendSmsResultReceiver(CommendNowActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The result code is logged before branching, so each outcome shows up in the log.
        Log.i(CommendNowActivity.TAG, "getResultCode = " + getResultCode());
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                String msgSuccess = this.activity.getString(R.string.app_commend_7);
                Toast.makeText(this.activity, msgSuccess, 3000).show();
                return;
            default:
                // Only shareState 1 takes the SMS share path. Every other value falls through to
                // markShareStarted.
                if (this.activity.shareState == 1) {
                    this.activity.friendNumber = this.activity.phoneEdit.getText().toString();
                    this.activity.smsBody = this.activity.contentEdit.getText().toString();
                    // This is the same empty-body fallback the send button uses, so both paths
                    // send the same default text.
                    if (this.activity.smsBody == null || this.activity.smsBody.length() == 0) {
                        this.activity.smsBody = this.activity.getString(R.string.invite_sms_conent);
                    }
                    CommendNowActivity.startSmsShare(this.activity);
                    return;
                }
                CommendNowActivity.markShareStarted(this.activity);
                return;
        }
    }
}
