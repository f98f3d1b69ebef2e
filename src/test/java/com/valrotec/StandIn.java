package com.valrotec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.valrotec.stub.ProviderServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the provider stand-in as the app's server_url, and bounded waits. */
public final class StandIn {

	/** Starts the stand-in and points the app's setting at it. */
	public static ProviderServer start() throws Exception {
		ProviderServer server = new ProviderServer().start();
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("server_url", server.url()).commit();
		AppConfig.bestUrl = "";
		AppConfig.loadConfig(app);
		return server;
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
