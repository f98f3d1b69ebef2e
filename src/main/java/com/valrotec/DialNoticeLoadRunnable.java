/*
 * Runnable that loads the dial screen's notice text through its static helper.
 */
package com.valrotec;

final class DialNoticeLoadRunnable implements Runnable {
    final DialActivity activity;

    DialNoticeLoadRunnable(DialActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialActivity.loadNotice(this.activity);
    }
}
