package com.valrotec.net;

public abstract interface ProgressCallback {
	/**
	 * Called on the main thread with the percent done, normally 0 to 100.
	 */
	public abstract void onProgress(int percent);
}
