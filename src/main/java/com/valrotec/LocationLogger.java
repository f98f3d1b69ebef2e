package com.valrotec;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationLogger implements LocationListener {

	LocationLogger(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}

	public final void onLocationChanged(Location paramLocation) {
		if (paramLocation != null)
			Log.i(this.activity.tag, "latitude is :" +paramLocation.getLatitude() + "\n"+"longitude is :"
					+ paramLocation.getLongitude());
	}

	public final void onProviderDisabled(String paramString) {
	}

	public final void onProviderEnabled(String paramString) {
	}

	public final void onStatusChanged(String paramString, int paramInt,
			Bundle paramBundle) {
	}
	
	final WeishopActivity activity;
}
