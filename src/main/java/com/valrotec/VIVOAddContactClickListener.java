package com.valrotec;

import android.view.View;

/** The dialing bar's add-contact button: the typed number goes to a new contact. */
final class VIVOAddContactClickListener implements View.OnClickListener {
	final VIVOActivity activity;

	VIVOAddContactClickListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialActivity.getInstance().addContact();
	}
}
