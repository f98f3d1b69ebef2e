package com.valrotec;

import android.content.DialogInterface;

/** The update offer's "no": the dialog closes. */
final class MoreUpdateCancelListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreUpdateCancelListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
