package com.valrotec;

import android.content.DialogInterface;

final class AccountDialogListener implements DialogInterface.OnClickListener {
	
	AccountDialogListener(AccountManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
	
	final AccountManagerActivity activity;
}
