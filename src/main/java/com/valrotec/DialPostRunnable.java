package com.valrotec;

final class DialPostRunnable implements Runnable {
    final DialActivity activity;

    DialPostRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.addDialedRecord(this.activity);
    }
}
