package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class  WeishopWebViewClient extends WebViewClient {

	private  WeishopWebViewClient(WeishopActivity activity) {
		this.activity = activity;
	}

	WeishopWebViewClient(WeishopActivity activity, byte paramByte) {
		this(activity);
	}

	public final boolean shouldOverrideUrlLoading(WebView view,String url) {
		view.loadUrl(url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
	
	final WeishopActivity activity;
}
