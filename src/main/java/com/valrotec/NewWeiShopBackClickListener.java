package com.valrotec;

import android.view.View;

/** The shop tab's back icon: the page goes back. */
final class NewWeiShopBackClickListener implements View.OnClickListener {
	final NewWeiShopActivity activity;

	NewWeiShopBackClickListener(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.webView.goBack();
	}
}
