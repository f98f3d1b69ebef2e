package com.valrotec;

final class DialClearInputRunnable implements Runnable {
    final DialActivity activity;

    DialClearInputRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.loadCallLogs("");
    }
}
