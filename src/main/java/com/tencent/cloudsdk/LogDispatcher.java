/*
 * Sends a tag and message to a Handler as a LogMessage in a what-0 Message, and always to the SDK
 * client log.
 */
package com.tencent.cloudsdk;

import android.os.Handler;
import android.os.Message;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

public final class LogDispatcher {

	private static Handler handler = null;

	public static void log(String tag, String msg) {
		// With no handler the message still reaches the client log below.
		if (handler != null) {
			LogMessage logMessage = new LogMessage();
			logMessage.tag = tag;
			logMessage.message = msg;
			Message message = handler.obtainMessage(0);
			message.obj = logMessage;
			handler.sendMessage(message);
		}

		WnsClientLog.i(tag, msg);
	}
}
