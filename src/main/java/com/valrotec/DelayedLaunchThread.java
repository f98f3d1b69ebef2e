package com.valrotec;

final class DelayedLaunchThread extends Thread {

	DelayedLaunchThread(VIVOLauncherActivity activity) {
		this.activity = activity;
	}

	// Counts the activity's delay down in 30 ms steps, then hands over to the UI thread
	public final void run() {
		while (true) {
			// For example, a delayCount of 100 gives about 3 seconds before onWaitFinished is
			// posted to the handler.
			if (this.activity.delayCount <= 0) {
				this.activity.handler.post(new LaunchRunnable(this));
				this.activity
						.releaseLaunchThread();
				return;
			}
			try {
				sleep(30L);
				this.activity.delayCount--;
			} catch (InterruptedException e) {
				throw new RuntimeException(
						"waiting thread sleep() has been interrupted");
			}
		}
	}
	
	final VIVOLauncherActivity activity;
	
}
