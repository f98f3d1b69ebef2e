/*
 * Hides the letter overlay on the contacts screen. ContactIndexListener posts it 1500 ms after
 * showing a letter, and it does nothing while the overlay view is null.
 */
package com.valrotec;

import android.view.View;

final class HideLetterOverlayRunnable implements Runnable {
    final ContactsActivity activity;

    HideLetterOverlayRunnable(ContactsActivity contactsActivity, byte b) {
        this(contactsActivity);
    }

    private HideLetterOverlayRunnable(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.overlayText != null) {
            this.activity.overlayText.setVisibility(View.GONE);
        }
    }
}
