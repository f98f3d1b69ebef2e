package com.valrotec;

import android.content.DialogInterface;

/** The update offer's "yes": the progress dialog shows and the package downloads. */
final class VIVOUpdateConfirmListener implements DialogInterface.OnClickListener {
	final VIVOActivity activity;

	VIVOUpdateConfirmListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VIVOActivity.showUpdateProgressDialog(this.activity);
		VIVOActivity.startUpdateDownload(this.activity);
	}
}
