/*
 * Handles the send button on the recommend screen. It reads the friend's number and the message,
 * fills in a default invite text, shows a progress dialog that cannot be cancelled, and starts the
 * submission.
 */
package com.valrotec;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.mimi6267.R;

final class CommendSendClickListener implements View.OnClickListener {
    final CommendNowActivity activity;

    CommendSendClickListener(CommendNowActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.friendNumber = this.activity.phoneEdit.getText().toString();
        // An empty number stops here with a toast, so no progress dialog is shown and nothing is
        // submitted.
        if (this.activity.friendNumber.length() == 0) {
            Toast.makeText(this.activity, "请输入号码", 3000).show();
            return;
        }
        // A null or blank message falls back to the invite text resource, so a blank field still
        // sends the invite.
        this.activity.smsBody = this.activity.contentEdit.getText().toString();
        if (this.activity.smsBody == null || this.activity.smsBody.length() == 0) {
            this.activity.smsBody = this.activity.getString(R.string.invite_sms_conent);
        }
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.app_more_progress_tip), true);
        CommendNowActivity.submitRecommend(this.activity);
    }
}
