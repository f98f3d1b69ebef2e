package com.valrotec;

import android.view.View;

final class CommendBackListener implements View.OnClickListener {
	CommendBackListener(CommendActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final CommendActivity activity;
}
