package com.valrotec;

final class DialLoadRunnable implements Runnable {
    final DialActivity activity;

    DialLoadRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.fetchNetworkTime(this.activity);
    }
}
