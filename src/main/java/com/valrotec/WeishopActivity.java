package com.valrotec;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimi6267.R;

/** The older shop page: the shop address from the login check in a web view; location fixes are logged. */
public class WeishopActivity extends Activity {
	String tag = "WeishopActivity";
	WebView webView;
	ProgressBar progressBar;
	TextView titleText;
	LocationLogger locationLogger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar11);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(AppConfig.weiShopTitle);
		ImageView backButton = (ImageView) findViewById(R.id.iv_title_left);
		backButton.setImageResource(R.drawable.ic_back);
		backButton.setOnClickListener(new WeishopBackClickListener(this));
		findViewById(R.id.iv_title_line_right).setOnClickListener(new ReloadClickListener(this));
		webView.setWebViewClient(new WeishopWebViewClient(this));
		webView.setWebChromeClient(new WeishopChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WeishopActivityRef(this), "demo");
		try {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 60000L, 0f, locationLogger = new LocationLogger(this));
		} catch (RuntimeException e) {
		}
		webView.loadUrl(AppConfig.weiShopUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationLogger != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationLogger);
		}
	}
}
