package com.valrotec.net;

public abstract interface ResultCallback {
	/**
	 * Runs on the main thread; resultJsonString may be null, and requestCode echoes the code given
	 * to the task.
	 */
	public abstract void onResult(String resultJsonString, int requestCode);
}
