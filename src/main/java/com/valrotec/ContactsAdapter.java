/*
 * List adapter for contacts, grouped under section letters taken from each item's sort key. The
 * constructor walks the list once and writes two pieces of shared state into the activity.
 * sections is an array with a letter only at the first index of each group, and sectionMap maps
 * each letter to that index. ContactIndexListener reads both to jump to a group, and getView
 * recomputes the same boundary to decide where a header row appears.
 */
package com.valrotec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotec.contacts.ContactItem;
import com.mimi6267.R;

import java.util.HashMap;
import java.util.List;

final class ContactsAdapter extends BaseAdapter {
    private List contacts;
    final ContactsActivity activity;
    private LayoutInflater inflater;

    public ContactsAdapter(ContactsActivity activity, List list) {
        this.activity = activity;
        this.contacts = list;
        this.inflater = LayoutInflater.from(activity);
        // Both structures are replaced for every new adapter, so they describe the list this
        // adapter was built with.
        activity.sectionMap = new HashMap<>();
        activity.sections = new String[this.contacts.size()];
        if (this.contacts != null) {
            // Example: rows whose letters are A, A, B give sections [A, null, B] and the map {A=0,
            // B=2}.
            for (int i = 0; i < this.contacts.size(); i++) {
                String letter = ContactsActivity.getSectionLetter(((ContactItem) this.contacts.get(i)).getSortKey());
                if (i == 0) {
                    activity.sections[0] = letter;
                    activity.sectionMap.put(letter, Integer.valueOf(i));
                } else if (!letter.equals(ContactsActivity.getSectionLetter(((ContactItem) this.contacts.get(i - 1)).getSortKey()))) {
                    activity.sections[i] = letter;
                    activity.sectionMap.put(letter, Integer.valueOf(i));
                }
            }
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.contacts == null ? 0 : this.contacts.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        String key;
        ContactViewHolder viewHolder;
        // New rows are inflated and get a holder tag, while recycled rows reuse their existing
        // tag.
        if (convertView == null) {
            ContactViewHolder viewHolder2 = new ContactViewHolder(this.activity);
            convertView = this.inflater.inflate(R.layout.contact_item, null);
            viewHolder2.letterView = (TextView) convertView.findViewById(R.id.tv_letters);
            viewHolder2.photoView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder2.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder2.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder2.lineLayout = convertView.findViewById(R.id.linearLayout8);
            convertView.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }
        ContactItem item = (ContactItem) getItem(position);
        // The header is hidden first because a recycled row may still show one from its previous
        // position.
        viewHolder.lineLayout.setVisibility(View.GONE);
        String letter = ContactsActivity.getSectionLetter(item.getSortKey());

        if (position > 0) {
            ContactItem preItem = (ContactItem) getItem(position - 1);
            key = ContactsActivity.getSectionLetter(preItem.getSortKey());
        } else {
            key = null;
        }

        // The section header is shown on the first row and wherever the letter changes
        if (position == 0 || !key.equals(letter)) {
            viewHolder.lineLayout.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.lineLayout.findViewById(R.id.tv_letters)).setText(letter);
        }

        viewHolder.nameView.setText(item.getName());
        viewHolder.numberView.setText(item.getNumber());
        // A contact without a photo gets the default image, which also replaces any old bitmap on
        // a recycled row.
        if (item.getPhoto() != null) {
            viewHolder.photoView.setImageBitmap(item.getPhoto());
        } else {
            viewHolder.photoView.setImageResource(R.drawable.contact_photo);
        }
        return convertView;
    }
}
