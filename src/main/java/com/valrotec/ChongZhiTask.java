package com.valrotec;

/** Looks the carrier of the bound number up off the main thread. */
final class ChongZhiTask implements Runnable {
	ChongZhiTask(ChongZhiActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.queryCarrier();
	}

	final ChongZhiActivity activity;
}
