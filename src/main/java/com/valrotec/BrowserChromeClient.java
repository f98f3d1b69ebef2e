/*
 * Chrome client that hides BrowserActivity's progress bar once a page reports full progress;
 * BrowserWebViewClient shows the bar again when a link is followed.
 */
package com.valrotec;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {

	private BrowserChromeClient(BrowserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused.
	 */
	BrowserChromeClient(BrowserActivity activity, byte paramByte) {
		this(activity);
	}

	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		if (paramInt == 100)
			this.activity.progressBar.setVisibility(View.GONE);
	}
	
	final BrowserActivity activity;
}
