package com.valrotec;

import android.view.View;

final class NewFavourableCloseClickListener implements View.OnClickListener {
	NewFavourableCloseClickListener(NewFavourableActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final NewFavourableActivity activity;
}
