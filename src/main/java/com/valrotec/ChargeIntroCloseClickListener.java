package com.valrotec;

import android.view.View;

final class ChargeIntroCloseClickListener implements View.OnClickListener {
	ChargeIntroCloseClickListener(ChargeIntroActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final ChargeIntroActivity activity;
}
