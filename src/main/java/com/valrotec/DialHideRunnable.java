package com.valrotec;

final class DialHideRunnable implements Runnable {
    final DialActivity activity;

    DialHideRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadContacts(this.activity);
    }
}
