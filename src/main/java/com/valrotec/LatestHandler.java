package com.valrotec;

import android.os.Handler;
import android.os.Message;

/** LatestActivity's UI-thread handler: msg 1 reloads the call log. */
final class LatestHandler extends Handler {
	final LatestActivity activity;

	LatestHandler(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.loadCallLog("");
		}
	}
}
