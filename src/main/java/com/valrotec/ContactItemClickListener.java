/*
 * Opens the detail screen for a tapped contact row. It takes the name and number from that row's
 * text views rather than from the list item.
 */
package com.valrotec;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsActivity activity;

    ContactItemClickListener(ContactsActivity contactsActivity, byte b) {
        this(contactsActivity);
    }

    private ContactItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        // Rows without a holder tag, or with missing name or number views, are ignored.
        if (holder != null && holder.nameView != null && holder.numberView != null) {
            String name = holder.nameView.getText().toString();
            String number = holder.numberView.getText().toString();
            this.activity.openDetail(name, number);
        }
    }
}
