package com.valrotec;

import android.content.DialogInterface;

/** The bind prompt's cancel: the dialog closes. */
final class VIVOBindCancelListener implements DialogInterface.OnClickListener {
	final VIVOActivity activity;

	VIVOBindCancelListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
