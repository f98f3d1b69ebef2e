/*
 * Posted by DelayedLaunchThread to the UI handler; it calls the launcher activity's
 * onWaitFinished.
 */
package com.valrotec;

final class LaunchRunnable implements Runnable {
	LaunchRunnable(DelayedLaunchThread launchThread) {
		this.launchThread = launchThread;
	}

	public final void run() {
		this.launchThread.activity.onWaitFinished();
	}

	final DelayedLaunchThread launchThread;
}
