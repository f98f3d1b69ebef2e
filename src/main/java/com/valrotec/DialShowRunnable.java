package com.valrotec;

final class DialShowRunnable implements Runnable {
    final DialActivity activity;

    DialShowRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadAdverts(this.activity);
    }
}
