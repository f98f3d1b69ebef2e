package com.valrotec;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	BackClickListener(ChargeIntroActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

	final ChargeIntroActivity activity;
}
