/*
 * Activity holding a log tag and a location listener bound to itself at construction.
 */
package com.valrotec.utils;

import android.app.Activity;
import android.location.LocationListener;

public class LocationUtils extends Activity{

	String tag = "LocationUtils";
	LocationListener locationListener = new LocationListenerImpl(this);
	
}
