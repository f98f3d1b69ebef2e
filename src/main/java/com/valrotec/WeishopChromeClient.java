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

	private  WeishopChromeClient(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}

	WeishopChromeClient(WeishopActivity paramWeishopActivity, byte paramByte) {
		this(paramWeishopActivity);
	}

	public final void onGeolocationPermissionsShowPrompt(String paramString,GeolocationPermissions.Callback paramCallback) {
		Uri shop = Uri.parse(AppConfig.weiShopUrl), origin = Uri.parse(paramString);
		paramCallback.invoke(paramString, String.valueOf(shop.getScheme()).equals(origin.getScheme())
				&& String.valueOf(shop.getAuthority()).equals(origin.getAuthority()), false);
		super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
	}

	public final boolean onJsAlert(WebView paramWebView, String paramString1,String paramString2, JsResult paramJsResult) {
		Toast.makeText(this.activity.getApplicationContext(), paramString2,
				Toast.LENGTH_LONG).show();
		
		Log.d(this.activity.tag, "弹出了提示框");
		paramJsResult.confirm();
		return true;
	}

	public final boolean onJsBeforeUnload(WebView paramWebView,String paramString1, String paramString2, JsResult paramJsResult) {
		Log.d(this.activity.tag, "弹出了离开确认框");
		paramJsResult.confirm();
		return true;
	}

	public final boolean onJsConfirm(WebView paramWebView, String paramString1,String paramString2, JsResult paramJsResult) {
		Log.d(this.activity.tag, "弹出了确认框");
		return super.onJsConfirm(paramWebView, paramString1, paramString2, paramJsResult);
	}

	public final boolean onJsPrompt(WebView paramWebView, String paramString1,String paramString2, String paramString3,JsPromptResult paramJsPromptResult) {
		Log.d(this.activity.tag, "弹出了输入框");
		return super.onJsPrompt(paramWebView, paramString1, paramString2, paramString3, paramJsPromptResult);
	}

	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		if (paramInt == 100)
			this.activity.progressBar.setVisibility(View.GONE);
	}

	public final void onReceivedTitle(WebView paramWebView, String paramString) {
		super.onReceivedTitle(paramWebView, paramString);
		this.activity.titleText.setText(paramString);
	}
	
	final WeishopActivity activity;
}
