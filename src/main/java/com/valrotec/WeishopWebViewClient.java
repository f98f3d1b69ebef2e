package com.valrotec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class  WeishopWebViewClient extends WebViewClient {

	private  WeishopWebViewClient(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}

	WeishopWebViewClient(WeishopActivity paramWeishopActivity, byte paramByte) {
		this(paramWeishopActivity);
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,String paramString) {
		paramWebView.loadUrl(paramString);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
	
	final WeishopActivity activity;
}
