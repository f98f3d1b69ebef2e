package com.valrotec;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

/** The application: its instance and context, and the location client whose fixes fill AppConfig's latitude and longitude. */
public class VIVOApplication extends Application implements LocationListener {
	private static VIVOApplication instance;
	public Context context;
	public com.baidu.location.LocationClient locationClient;

	public static VIVOApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		locationClient = new com.baidu.location.LocationClient(context);
		locationClient.registerLocationListener(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		AppConfig.latitude = String.valueOf(location.getLatitude());
		AppConfig.longitude = String.valueOf(location.getLongitude());
	}
}
