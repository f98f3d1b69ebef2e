package com.obvino.lib;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 飞语日志：写到logcat，并追加到LogCfg设定的SIP日志文件。
 */
class LogUtil {
	private static final String TAG = "FeiyuLib";

	static void d(String msg) {
		Log.d(TAG, msg);
		append("D " + msg);
	}

	static void e(String msg) {
		Log.e(TAG, msg);
		append("E " + msg);
	}

	private static void append(String line) {
		if (LogCfg.sipLogFilePath == null) {
			return;
		}
		try (FileWriter out = new FileWriter(LogCfg.sipLogFilePath, true)) {
			out.write(line + "\n");
		} catch (IOException e) {
			Log.w(TAG, "sip log not written: " + e.getMessage());
		}
	}
}
