package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for Baidu's LocationClient: while started it hands the fixes of Android's LocationManager (the last
 * known one first) to its listener.
 */
public final class LocationClient {
	private final LocationManager manager;
	private LocationClientOption option = new LocationClientOption();
	private LocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(LocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started || manager == null || listener == null) {
			return;
		}
		started = true;
		List<String> providers = manager.getProviders(true);
		for (String provider : providers) {
			try {
				manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					listener.onLocationChanged(last);
				}
			} catch (SecurityException e) {
				// location permission not granted: no fixes from this provider
			}
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		if (started) {
			manager.removeUpdates(listener);
			started = false;
		}
	}
}
