package com.valrotec;

/** CallWaitActivity's background read of the wait-screen adverts. */
final class PollRunnable implements Runnable {
	final CallWaitActivity activity;

	PollRunnable(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.loadAdverts();
	}
}
