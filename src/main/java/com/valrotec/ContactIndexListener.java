/*
 * Jumps the contact list to the section for a letter picked on the index bar, and shows that
 * letter in an overlay that hides after 1.5 seconds.
 */
package com.valrotec;

import android.view.View;

import com.valrotec.contacts.ContactIndexCallback;

final class ContactIndexListener implements ContactIndexCallback {
    final ContactsActivity activity;

    ContactIndexListener(ContactsActivity contactsActivity, byte b) {
        this(contactsActivity);
    }

    private ContactIndexListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override // com.valrotec.contacts.ContactIndexCallback
    public final void onLetterSelected(String letter) {
        // Nothing happens for a null letter, or before an adapter has filled the section map.
        if (letter != null && this.activity.sectionMap != null && this.activity.sectionMap.size() > 0) {
            Integer position = (Integer) this.activity.sectionMap.get(letter);
            // A letter with no contacts has no map entry and is ignored.
            if (position != null && this.activity.sections[position.intValue()] != null) {
                this.activity.contactsListView.setSelection(position.intValue());
                this.activity.overlayText.setText(this.activity.sections[position.intValue()]);
                this.activity.overlayText.setVisibility(View.VISIBLE);
                // The pending hide is removed first, so each pick restarts the 1500 ms timer and
                // quick picks keep the overlay up.
                this.activity.handler.removeCallbacks(this.activity.hideOverlayRunnable);
                this.activity.handler.postDelayed(this.activity.hideOverlayRunnable, 1500L);
            }
        }
    }
}
