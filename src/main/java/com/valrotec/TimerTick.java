package com.valrotec;

import java.util.TimerTask;

/** CallWaitActivity's one-second tick: the call timer (msg 2) and, every five ticks, the next advert page (msg 8). */
final class TimerTick extends TimerTask {
	final CallWaitActivity activity;

	TimerTick(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CallWaitActivity activity = this.activity;
		if (++activity.seconds == 60) {
			activity.seconds = 0;
			if (++activity.minutes == 60) {
				activity.minutes = 0;
				activity.hours++;
			}
		}
		if (activity.handler == null) {
			return;
		}
		activity.handler.sendEmptyMessage(2);
		if (++activity.tickCount % 5 == 0) {
			activity.handler.sendEmptyMessage(8);
		}
	}
}
