package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The shop tab's pages open in its own view, the progress bar showing. */
final class NewWeiShopWebViewClient extends WebViewClient {
	final NewWeiShopActivity activity;

	NewWeiShopWebViewClient(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
}
