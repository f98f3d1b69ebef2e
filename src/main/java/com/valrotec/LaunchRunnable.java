package com.valrotec;

final class LaunchRunnable implements Runnable {
	LaunchRunnable(DelayedLaunchThread paramDelayedLaunchThread) {
		this.launchThread = paramDelayedLaunchThread;
	}

	public final void run() {
		this.launchThread.activity.onWaitFinished();
	}

	final DelayedLaunchThread launchThread;
}
