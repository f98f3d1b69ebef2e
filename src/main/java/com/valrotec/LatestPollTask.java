package com.valrotec;

import java.util.TimerTask;

/** LatestActivity's 500 ms poll: a changed call log is read again (msg 1). */
final class LatestPollTask extends TimerTask {
	final LatestActivity activity;

	LatestPollTask(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (AppConfig.callLogChanged) {
			AppConfig.callLogChanged = false;
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
