package com.valrotec;

final class DialUpdateRunnable implements Runnable {
    final DialActivity activity;

    DialUpdateRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadNotice(this.activity);
    }
}
