package com.valrotec;

import android.content.DialogInterface;

/** The system message's OK: the dialog closes. */
final class VIVOMessageOkListener implements DialogInterface.OnClickListener {
	final VIVOActivity activity;

	VIVOMessageOkListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
