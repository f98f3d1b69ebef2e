package com.valrotec;

import android.view.View;

/** The shop tab's locate button: the page loads again with the current longitude and latitude. */
final class NewWeiShopLocateClickListener implements View.OnClickListener {
	final NewWeiShopActivity activity;

	NewWeiShopLocateClickListener(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int query = this.activity.url.indexOf("?jd=");
		if (query < 0) {
			return;
		}
		this.activity.url = this.activity.url.substring(0, query) + "?jd=" + AppConfig.longitude + "&wd=" + AppConfig.latitude;
		this.activity.webView.loadUrl(this.activity.url);
		this.activity.urlView.setText(this.activity.url);
	}
}
