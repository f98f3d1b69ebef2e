package com.valrotec;

/** CallWaitActivity's background read of the wait-screen adverts. */
final class CallWaitAdLoadRunnable implements Runnable {
	final CallWaitActivity activity;

	CallWaitAdLoadRunnable(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.loadAdverts();
	}
}
