/*
 * Runnable that fetches network time through the dial screen's static helper.
 */
package com.valrotec;

final class DialNetworkTimeRunnable implements Runnable {
    final DialActivity activity;

    DialNetworkTimeRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.fetchNetworkTime(this.activity);
    }
}
