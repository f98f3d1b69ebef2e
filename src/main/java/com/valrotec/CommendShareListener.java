package com.valrotec;

import android.content.Intent;
import android.view.View;

final class CommendShareListener implements View.OnClickListener {
	CommendShareListener(CommendActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, CommendNowActivity.class));
	}

	final CommendActivity activity;
}
