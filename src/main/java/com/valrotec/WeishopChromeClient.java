/*
 * Chrome client for WeishopActivity's web view. It grants geolocation only to pages with the shop
 * URL's scheme and host, shows JavaScript alerts as toasts and accepts leave-page prompts
 * automatically. It also hides the progress bar when a load reaches 100 and copies each page title
 * into the title bar.
 */
package com.valrotec;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

final class  WeishopChromeClient extends WebChromeClient {

	WeishopChromeClient(WeishopActivity activity) {
		this.activity = activity;
	}

	public final void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback) {
		Uri shop = Uri.parse(AppConfig.weiShopUrl), from = Uri.parse(origin);
		callback.invoke(origin, String.valueOf(shop.getScheme()).equals(from.getScheme())
				&& String.valueOf(shop.getAuthority()).equals(from.getAuthority()), false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	public final boolean onJsAlert(WebView view, String url,String message, JsResult result) {
		Toast.makeText(this.activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
		
		Log.d(this.activity.tag, "弹出了提示框");
		// Confirming lets the page script go on after the toast has replaced the dialog.
		result.confirm();
		return true;
	}

	public final boolean onJsBeforeUnload(WebView view,String url, String message, JsResult result) {
		Log.d(this.activity.tag, "弹出了离开确认框");
		// The leave-page prompt is accepted without asking the user.
		result.confirm();
		return true;
	}

	public final boolean onJsConfirm(WebView view, String url,String message, JsResult result) {
		Log.d(this.activity.tag, "弹出了确认框");
		// Confirm and prompt dialogs are only logged and keep the default WebChromeClient
		// handling.
		return super.onJsConfirm(view, url, message, result);
	}

	public final boolean onJsPrompt(WebView view, String url,String message, String defaultValue,JsPromptResult result) {
		Log.d(this.activity.tag, "弹出了输入框");
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100)
			this.activity.progressBar.setVisibility(View.GONE);
	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Each received page title replaces the text in the activity's title view.
		this.activity.titleText.setText(title);
	}
	
	final WeishopActivity activity;
}
