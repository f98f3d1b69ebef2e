package com.b.a.c.a;

import com.b.a.c.c;
import com.b.a.c.h;

/** Stand-in for the HTTP library's RequestCallBack: the hooks a request reports through. */
public abstract class d<T> {
	private c handler;

	public abstract void onFailure(com.b.a.b.b error, String message);

	public abstract void onSuccess(h<T> responseInfo);

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public void onCancelled() {
	}

	public void onFinish() {
	}

	/** Runs on the worker thread before onSuccess. */
	public void onSuccessBack(h<T> responseInfo) {
	}

	public void cancelRequest() {
		onCancelled();
	}

	public c getHttpHandler() {
		return handler;
	}

	public void setHttpHandler(c handler) {
		this.handler = handler;
	}
}
