package com.valrotec;

import android.content.DialogInterface;

/** The update offer's "no": the dialog closes. */
final class VIVOUpdateCancelListener implements DialogInterface.OnClickListener {
	final VIVOActivity activity;

	VIVOUpdateCancelListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
