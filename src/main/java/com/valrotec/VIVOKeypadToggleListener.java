package com.valrotec;

import android.view.View;

/** The dialing bar's keypad button: the keypad hides or shows. */
final class VIVOKeypadToggleListener implements View.OnClickListener {
	final VIVOActivity activity;

	VIVOKeypadToggleListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialActivity dial = DialActivity.getInstance();
		dial.dialLayout.setVisibility(dial.dialLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
