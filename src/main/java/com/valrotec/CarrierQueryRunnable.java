package com.valrotec;

/** Looks the carrier of the bound number up off the main thread. */
final class CarrierQueryRunnable implements Runnable {
	CarrierQueryRunnable(ChongZhiActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.queryCarrier();
	}

	final ChongZhiActivity activity;
}
