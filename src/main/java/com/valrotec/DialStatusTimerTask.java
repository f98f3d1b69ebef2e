/*
 * Timer task that posts the network type (1, 2 or 3) to the dial screen's handler as a message
 * code, and advances the advert pager every sixth run.
 */
package com.valrotec;

import java.util.TimerTask;

final class DialStatusTimerTask extends TimerTask {
    final DialActivity activity;

    DialStatusTimerTask(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (AppConfig.getNetworkType(this.activity) == 1) {
            this.activity.uiHandler.sendEmptyMessage(1);
        }
        if (AppConfig.getNetworkType(this.activity) == 2) {
            this.activity.uiHandler.sendEmptyMessage(2);
        }
        if (AppConfig.getNetworkType(this.activity) == 3) {
            this.activity.uiHandler.sendEmptyMessage(3);
        }
        // Starting from 0, pendingAdIndex climbs to 5 over five runs. On the sixth run it is
        // already 5, so it resets and message 5 advances the pager.
        if (this.activity.pendingAdIndex < 5) {
            this.activity.pendingAdIndex++;
            return;
        }
        this.activity.pendingAdIndex = 0;
        this.activity.uiHandler.sendEmptyMessage(5);
    }
}
