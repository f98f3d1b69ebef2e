package com.valrotec;

/**
 * Runnable that runs the dial screen's static helper for adding a dialed-number record.
 */
final class DialAddRecordRunnable implements Runnable {
    final DialActivity activity;

    DialAddRecordRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.addDialedRecord(this.activity);
    }
}
