package com.valrotec;

import android.content.DialogInterface;

/** The update offer's "yes": the progress dialog shows and the package downloads. */
final class MoreUpdateConfirmListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreUpdateConfirmListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MoreActivity.showDownloadDialog(this.activity);
		MoreActivity.downloadApk(this.activity);
	}
}
