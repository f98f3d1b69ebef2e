package com.b.a.e;

import android.util.Log;

/** Stand-in for the HTTP library's LogUtils: a debug line. */
public final class c {
	public static void c(String message) {
		Log.d("xUtils", message);
	}
}
