package com.valrotec.net;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Forwards every event to the delegate; with a null delegate the events do nothing, except
 * getHttpHandler, which falls back to the base class.
 */
public final class ProxyCallback extends RequestCallBack {
	private RequestCallBack delegate = null;

	public ProxyCallback(RequestCallBack delegate) {
		this.delegate = delegate;
	}

	public final void cancelRequest() {
		if (this.delegate != null) {
			this.delegate.cancelRequest();
		}
	}

	public final HttpHandler getHttpHandler() {
		if (this.delegate != null) {
			return this.delegate.getHttpHandler();
		}
		return super.getHttpHandler();
	}

	public final void onCancelled() {
		if (this.delegate != null) {
			this.delegate.onCancelled();
		}
	}

	public final void onFailure(HttpException error, String message) {
		if (error != null)
			error.getCause();
		else
			TextUtils.isEmpty(message);
		if (this.delegate != null) {
			this.delegate.onFailure(error, message);
		}
	}

	public final void onFinish() {
		if (this.delegate != null) {
			this.delegate.onFinish();
		}
	}

	public final void onLoading(long total, long current, boolean isUploading) {
		if (this.delegate != null) {
			this.delegate.onLoading(total, current, isUploading);
		}
	}

	public final void onStart() {
		if (this.delegate != null) {
			this.delegate.onStart();
		}
	}

	public final void onSuccess(ResponseInfo responseInfo) {
		// Exceptions from the delegate's onSuccess are caught and dropped here, so they never
		// reach the caller.
		try {
			if (this.delegate != null) {
				this.delegate.onSuccess(responseInfo);
			}
		} catch (Exception exception) {
			Throwable throwable = exception.getCause();
		}
	}

	// Rewrites server JSON keys and false values before handing the result on
	public final void onSuccessBack(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		// Plain text replacement, not JSON parsing: {"return":1,"ok":false} becomes
		// {"response_code":1,"ok":null}. A space after the colon is not matched, and null or empty
		// results pass through unchanged.
		if (result != null && result.length() > 0) {
			if (result.contains("\"return\":"))
				result = result.replace("\"return\":", "\"response_code\":");
			result.contains("\"user_login_status\":0");
			if (result.contains("\":false"))
				result = result.replace("\":false", "\":null");
		}
		responseInfo.result = result;
		if (this.delegate != null) {
			this.delegate.onSuccessBack(responseInfo);
		}
	}

	public final void setHttpHandler(HttpHandler httpHandler) {
		if (this.delegate != null) {
			this.delegate.setHttpHandler(httpHandler);
		}
	}
}
