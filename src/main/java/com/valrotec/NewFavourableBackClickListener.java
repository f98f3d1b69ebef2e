package com.valrotec;

import android.view.View;

final class NewFavourableBackClickListener implements View.OnClickListener {
	NewFavourableBackClickListener(NewFavourableActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final NewFavourableActivity activity;
}
