/*
 * Location listener for WeishopActivity that only logs each new latitude and longitude under the
 * activity's tag. The provider and status callbacks are empty.
 */
package com.valrotec;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationLogger implements LocationListener {

	LocationLogger(WeishopActivity activity) {
		this.activity = activity;
	}

	public final void onLocationChanged(Location location) {
		// A null location is skipped, so it is never logged.
		if (location != null)
			Log.i(this.activity.tag, "latitude is :" +location.getLatitude() + "\n"+"longitude is :"
					+ location.getLongitude());
	}

	public final void onProviderDisabled(String provider) {
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
	}
	
	final WeishopActivity activity;
}
