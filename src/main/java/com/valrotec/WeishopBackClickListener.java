package com.valrotec;

import android.view.View;

final class  WeishopBackClickListener implements View.OnClickListener {
	WeishopBackClickListener(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}

	public final void onClick(View paramView) {
		this.activity.webView.goBack();
	}
	
	final WeishopActivity activity;
}
