package com.valrotec;

import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/** The shop tab's page chrome: location granted, alerts as toasts, dialogs confirmed, progress and title shown. */
final class NewWeiShopChromeClient extends WebChromeClient {
	final NewWeiShopActivity activity;

	NewWeiShopChromeClient(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		result.confirm();
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		result.confirm();
		return true;
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		result.confirm();
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(8);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		this.activity.titleView.setText(title);
	}
}
