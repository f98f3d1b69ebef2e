package com.valrotec;

import android.view.View;

final class ChargeIntroBackClickListener implements View.OnClickListener {
	ChargeIntroBackClickListener(ChargeIntroActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final ChargeIntroActivity activity;
}
