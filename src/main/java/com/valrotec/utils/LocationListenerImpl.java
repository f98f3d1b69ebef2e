/*
 * Location listener tied to a LocationUtils owner: each new fix is logged at info level under the
 * owner's tag, with latitude and longitude on separate lines, while the provider and status
 * callbacks do nothing.
 */
package com.valrotec.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationListenerImpl implements LocationListener
{
  final LocationUtils owner;

  LocationListenerImpl(LocationUtils locationUtils)
  {
    super();
    owner = locationUtils;
  }

  public final void onLocationChanged(Location location)
  {
    // Null locations are ignored rather than logged.
    if(location != null)
      Log.i(owner.tag, (new StringBuilder("latitude is :")).append(location.getLatitude()).append("\nlongitude is :").append(location.getLongitude()).toString());
  }

  public final void onProviderDisabled(String provider)
  {
  }

  public final void onProviderEnabled(String provider)
  {
  }

  public final void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
