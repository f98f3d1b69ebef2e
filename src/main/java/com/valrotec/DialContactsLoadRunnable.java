package com.valrotec;

/**
 * Runnable that starts contact loading for the dial screen through its static helper.
 */
final class DialContactsLoadRunnable implements Runnable {
    final DialActivity activity;

    DialContactsLoadRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadContacts(this.activity);
    }
}
