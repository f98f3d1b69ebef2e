package com.valrotec;

import android.view.View;

/** A tap on the dial tab: the keypad, hidden from the dialing bar, shows again. */
final class VIVODialToggleListener implements View.OnClickListener {
	final VIVOActivity activity;

	VIVODialToggleListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialActivity dial = DialActivity.getInstance();
		if (dial != null && VIVOActivity.TAB_ID_DIAL.equals(this.activity.tabHost.getCurrentTabTag())) {
			dial.dialLayout.setVisibility(View.VISIBLE);
			v.setSelected(false);
		}
	}
}
