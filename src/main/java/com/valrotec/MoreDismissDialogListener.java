package com.valrotec;

import android.content.DialogInterface;

/** The update offer's "no": the dialog closes. */
final class MoreDismissDialogListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreDismissDialogListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
