/*
 * Loads every followed link inside WeishopActivity's own web view and shows the progress bar,
 * which WeishopChromeClient hides at 100.
 */
package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class  WeishopWebViewClient extends WebViewClient {

	WeishopWebViewClient(WeishopActivity activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view,String url) {
		view.loadUrl(url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		// Returning true tells the web view that the load was already started here.
		return true;
	}
	
	final WeishopActivity activity;
}
