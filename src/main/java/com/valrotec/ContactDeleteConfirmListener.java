/*
 * Deletes the contact shown on the detail screen once the user confirms. It looks the contact up
 * by display name and deletes its raw contacts by contact id. If no rows are deleted, it only
 * shows a failure toast; otherwise it sets the shared reload flags and closes the screen.
 */
package com.valrotec;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.mimi6267.R;

final class ContactDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactDetail activity;

    ContactDeleteConfirmListener(ContactDetail contactDetail, byte b) {
        this(contactDetail);
    }

    private ContactDeleteConfirmListener(ContactDetail activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The id stays -1 when no contact has this display name, and the delete below then runs
        // with that id.
        int id = -1;
        ContentResolver resolver = this.activity.getContentResolver();
        Cursor raw = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id"}, "display_name=?", new String[]{this.activity.name}, null);
        // When several contacts share the display name, only the first row's id is used.
        if (raw.moveToFirst()) {
            id = raw.getInt(raw.getColumnIndex("_id"));
        }
        raw.close();
        int deleted = resolver.delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(id)});
        if (deleted == 0) {
            Toast.makeText(this.activity, R.string.contact_detail_del_failed, 3000).show();
            return;
        }
        // Both flags are set only after at least one row was deleted.
        AppConfig.contactsChanged = true;
        AppConfig.contactsReloadNeeded = true;
        this.activity.finish();
    }
}
