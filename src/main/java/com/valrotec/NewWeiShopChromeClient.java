package com.valrotec;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/** The shop tab's page chrome: location granted to the shop's own origin, alerts as toasts, confirm and prompt dialogs the web view's own, progress and title shown. */
final class NewWeiShopChromeClient extends WebChromeClient {
	final NewWeiShopActivity activity;

	NewWeiShopChromeClient(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		Uri shop = Uri.parse(this.activity.url), from = Uri.parse(origin);
		callback.invoke(origin, String.valueOf(shop.getScheme()).equals(from.getScheme())
				&& String.valueOf(shop.getAuthority()).equals(from.getAuthority()), false);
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
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		this.activity.titleView.setText(title);
	}
}
