package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;

/** Stand-in for xUtils' RequestCallBack: the hooks a request reports through. */
public abstract class RequestCallBack<T> {
	private HttpHandler handler;

	public abstract void onFailure(HttpException error, String message);

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public void onCancelled() {
	}

	public void onFinish() {
	}

	/** Runs on the worker thread before onSuccess. */
	public void onSuccessBack(ResponseInfo<T> responseInfo) {
	}

	public void cancelRequest() {
		onCancelled();
	}

	public HttpHandler getHttpHandler() {
		return handler;
	}

	public void setHttpHandler(HttpHandler handler) {
		this.handler = handler;
	}
}
