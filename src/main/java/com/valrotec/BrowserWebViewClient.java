/*
 * Keeps followed links inside BrowserActivity's own web view and shows its progress bar for each
 * new load, which BrowserChromeClient hides at 100.
 */
package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {

	private BrowserWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}

	BrowserWebViewClient(BrowserActivity activity, byte paramByte) {
		this(activity);
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		// Returning true tells the web view that this method has already handled the load.
		return true;
	}
	
	final BrowserActivity activity;
}
