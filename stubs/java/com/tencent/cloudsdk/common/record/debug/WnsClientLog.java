package com.tencent.cloudsdk.common.record.debug;

import android.util.Log;

/**
 * Stand-in for the WNS common library's client log: hands each line to logcat.
 */
public final class WnsClientLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
