/*
 * Filters the contact list as the search text changes. Non-empty text narrows the list through the
 * activity's filter. An empty query, or a filter with no matches, shows the full list again.
 */
package com.valrotec;

import android.text.Editable;
import android.text.TextWatcher;

final class ContactSearchWatcher implements TextWatcher {
    final ContactsActivity activity;

    ContactSearchWatcher(ContactsActivity contactsActivity, byte b) {
        this(contactsActivity);
    }

    private ContactSearchWatcher(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ContactsActivity.filterContacts(this.activity, s.toString());
            if (this.activity.filteredContacts.size() > 0) {
                this.activity.updateAdapter(this.activity.filteredContacts);
                return;
            } else {
                // Zero matches fall back to all contacts rather than an empty list.
                this.activity.updateAdapter(this.activity.allContacts);
                return;
            }
        }
        this.activity.updateAdapter(this.activity.allContacts);
    }
}
