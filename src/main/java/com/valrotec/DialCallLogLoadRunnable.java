package com.valrotec;

/**
 * Runnable that reloads the dial screen's call logs, passing an empty filter string.
 */
final class DialCallLogLoadRunnable implements Runnable {
    final DialActivity activity;

    DialCallLogLoadRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.loadCallLogs("");
    }
}
