/*
 * Click handler that moves WeishopActivity's web view back one page in its history.
 */
package com.valrotec;

import android.view.View;

final class  WeishopBackClickListener implements View.OnClickListener {
	WeishopBackClickListener(WeishopActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.webView.goBack();
	}
	
	final WeishopActivity activity;
}
