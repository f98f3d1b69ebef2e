package com.valrotec;

import android.view.View;

/** The dialing bar's call button: the typed number is dialed. */
final class VIVODialCallClickListener implements View.OnClickListener {
	final VIVOActivity activity;

	VIVODialCallClickListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialActivity.getInstance().dialNumber();
	}
}
