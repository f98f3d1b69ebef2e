package com.valrotec;

import android.content.DialogInterface;

final class AccountDialogListener implements DialogInterface.OnClickListener {
	
	AccountDialogListener(AccountManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
	
	final AccountManagerActivity activity;
}
