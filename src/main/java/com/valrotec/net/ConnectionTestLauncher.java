package com.valrotec.net;

public final class ConnectionTestLauncher {
	/**
	 * Returns immediately; the probe's outcome is never reported back.
	 */
	public static void startConnectionTest() {
		new LoginSocketThread().start();
	}

}
