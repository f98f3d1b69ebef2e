/*
 * Dialog click handler for AccountManagerActivity whose onClick is empty, so the button does
 * nothing of its own.
 */
package com.valrotec;

import android.content.DialogInterface;

final class CertificateCancelListener implements DialogInterface.OnClickListener {
	
	CertificateCancelListener(AccountManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
	
	final AccountManagerActivity activity;
}
