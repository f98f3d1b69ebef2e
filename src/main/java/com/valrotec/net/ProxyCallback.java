package com.valrotec.net;

import android.text.TextUtils;

public final class ProxyCallback extends com.b.a.c.a.d {
	private com.b.a.c.a.d delegate = null;

	public ProxyCallback(com.b.a.c.a.d delegate) {
		this.delegate = delegate;
	}

	public final void cancelRequest() {
		if (this.delegate != null) {
			this.delegate.cancelRequest();
		}
	}

	public final com.b.a.c.c getHttpHandler() {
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

	public final void onFailure(com.b.a.b.b paramHttpException, String message) {
		if (paramHttpException != null)
			paramHttpException.getCause();
		else
			TextUtils.isEmpty(message);
		if (this.delegate != null) {
			this.delegate.onFailure(paramHttpException, message);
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

	public final void onSuccess(com.b.a.c.h responseInfo) {
		try {
			if (this.delegate != null) {
				this.delegate.onSuccess(responseInfo);
			}
		} catch (Exception exception) {
			Throwable throwable = exception.getCause();
		}
	}

	// Rewrites server JSON keys and false values before handing the result on
	public final void onSuccessBack(com.b.a.c.h responseInfo) {
		String result = (String) responseInfo.a;
		if (result != null && result.length() > 0) {
			if (result.contains("\"return\":"))
				result = result.replace("\"return\":", "\"response_code\":");
			result.contains("\"user_login_status\":0");
			if (result.contains("\":false"))
				result = result.replace("\":false", "\":null");
		}
		responseInfo.a = result;
		if (this.delegate != null) {
			this.delegate.onSuccessBack(responseInfo);
		}
	}

	public final void setHttpHandler(com.b.a.c.c paramHttpHandler) {
		if (this.delegate != null) {
			this.delegate.setHttpHandler(paramHttpHandler);
		}
	}
}
