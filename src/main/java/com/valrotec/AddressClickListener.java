package com.valrotec;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** Opens the contact picker; CommendNowActivity reads the picked contact's id from the result's last path segment. */
final class AddressClickListener implements View.OnClickListener {
	AddressClickListener(CommendNowActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
	}

	final CommendNowActivity activity;
}
