package com.valrotec;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(ChargeIntroActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

	final ChargeIntroActivity activity;
}
