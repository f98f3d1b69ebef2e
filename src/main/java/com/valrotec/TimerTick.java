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
		CallWaitActivity a = this.activity;
		if (++a.seconds == 60) {
			a.seconds = 0;
			if (++a.minutes == 60) {
				a.minutes = 0;
				a.hours++;
			}
		}
		if (a.handler == null) {
			return;
		}
		a.handler.sendEmptyMessage(2);
		if (++a.tickCount % 5 == 0) {
			a.handler.sendEmptyMessage(8);
		}
	}
}
