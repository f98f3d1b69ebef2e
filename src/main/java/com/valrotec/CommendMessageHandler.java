/*
 * Turns result codes posted to it into long toasts on the recommend screen, so work done elsewhere
 * can report to the user on this handler's thread.
 */
package com.valrotec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mimi6267.R;

final class CommendMessageHandler extends Handler {
    final CommendNowActivity activity;

    CommendMessageHandler(CommendNowActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 shows the activity's extra text as it is, 1 and 2 show fixed string resources,
        // and 3 shows the connection timeout text. Any other code is ignored.
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity, this.activity.extra, Toast.LENGTH_LONG).show();
                return;
            case 1:
                Toast.makeText(this.activity, R.string.app_commend_7, Toast.LENGTH_LONG).show();
                return;
            case 2:
                Toast.makeText(this.activity, R.string.app_commend_9, Toast.LENGTH_LONG).show();
                return;
            case 3:
                Toast.makeText(this.activity, R.string.http_connect_outtime, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
