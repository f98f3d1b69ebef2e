package com.zalrovan.netcall;

import android.util.Log;

/**
 * 网络电话SDK日志
 */
public class LogUtil {
	private static final String TAG = "LzyNetCall";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
