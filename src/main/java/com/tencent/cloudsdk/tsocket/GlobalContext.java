package com.tencent.cloudsdk.tsocket;

import android.content.Context;

/** The application context the SDK works in. */
public final class GlobalContext {
	private static Context context;

	public static void setContext(Context value) {
		context = value.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
