package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The member centre's pages open in its own view, the progress bar showing. */
final class HuiYuanWebViewClient extends WebViewClient {
	final HuiYuanCenterActivity activity;

	HuiYuanWebViewClient(HuiYuanCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
}
