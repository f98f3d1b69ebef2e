package com.valrotec;

/**
 * Runnable that starts the dial screen's advert loading through the activity's static helper.
 */
final class DialAdLoadRunnable implements Runnable {
    final DialActivity activity;

    DialAdLoadRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadAdverts(this.activity);
    }
}
