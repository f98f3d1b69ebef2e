/*
 * Routes clicks on the contact detail screen by view id. Back finishes the screen, and edit opens
 * the system contact editor. Call and SMS act on the number that is shown, and delete opens the
 * confirm dialog. Clicks on any other id are ignored.
 */
package com.valrotec;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.mimi6267.R;

final class ContactDetailClickListener implements View.OnClickListener {
    final ContactDetail activity;

    ContactDetailClickListener(ContactDetail contactDetail, byte b) {
        this(contactDetail);
    }

    private ContactDetailClickListener(ContactDetail activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Cursor rawContactCursor;
        switch (v.getId()) {
            case R.id.title_btn1:
                this.activity.finish();
                return;
            case R.id.title_btn4:
                // The contact is found by display name, not by id, so with duplicate names the
                // first match is the one edited.
                rawContactCursor = this.activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "display_name=?", new String[]{this.activity.name}, null);
                // When no row matches, the cursor is closed and nothing else happens.
                if (rawContactCursor.moveToFirst()) {
                    String lookupKey = rawContactCursor.getString(rawContactCursor.getColumnIndex("lookup"));
                    long contactId = rawContactCursor.getLong(rawContactCursor.getColumnIndex("_id"));
                    // The cursor is closed as soon as the lookup key and id are read, before the
                    // intent is built.
                    rawContactCursor.close();
                    // The lookup URI combines the id and the lookup key into one reference to the
                    // contact for the edit intent.
                    Uri lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
                    Intent intent = new Intent("android.intent.action.EDIT", lookupUri);
                    intent.setFlags(4194304);
                    intent.putExtra("addToDefaultDirectory", "");
                    this.activity.startActivity(intent);
                    // The change flags are set when the editor is launched, not when it returns,
                    // and the detail screen finishes at once.
                    AppConfig.contactsChanged = true;
                    AppConfig.contactsReloadNeeded = true;
                    this.activity.finish();
                    return;
                }
                rawContactCursor.close();
                return;
            case R.id.ly_contact_makecall:
                this.activity.startCall();
                return;
            case R.id.contact_detail_sms_button:
                Uri uri = Uri.parse("smsto:" + this.activity.number);
                Intent intent2 = new Intent("android.intent.action.SENDTO", uri);
                // A null or empty saved string falls back to the invite text as the SMS body.
                if (this.activity.savedString == null || this.activity.savedString.length() <= 0) {
                    intent2.putExtra("sms_body", this.activity.getString(R.string.invite_sms_conent));
                } else {
                    intent2.putExtra("sms_body", this.activity.savedString);
                }
                this.activity.startActivity(intent2);
                return;
            case R.id.contact_detail_del_button:
                ContactDetail.showDeleteDialog(this.activity);
                return;
            default:
                return;
        }
    }
}
