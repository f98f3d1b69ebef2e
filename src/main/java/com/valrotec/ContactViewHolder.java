/*
 * Caches the views of one contact row so getView can skip repeated lookups. ContactsAdapter stores
 * it as the row's tag.
 */
package com.valrotec;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    TextView nameView;
    TextView letterView;
    View lineLayout;
    TextView numberView;
    ImageView photoView;
    final ContactsActivity activity;

    ContactViewHolder(ContactsActivity activity) {
        this.activity = activity;
    }
}
