package com.valrotec;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** The contacts header's add button: the system's new-contact screen; the list reloads on return. */
final class AddContactClickListener implements View.OnClickListener {
	final ContactsActivity activity;

	AddContactClickListener(ContactsActivity activity, byte b) {
		this(activity);
	}

	private AddContactClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.needRefresh = true;
		this.activity.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
	}
}
