/*
 * Classifies the active network as cmnet, wap or wifi, returning null when nothing is active or
 * the type is neither mobile nor wifi.
 */
package com.valrotec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class NetworkUtils {
	public static String getNetworkType(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		String type = null;
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				Log.e("networkInfo.getExtraInfo()",
						"networkInfo.getExtraInfo() is "
								+ networkInfo.getExtraInfo());
				String extraInfo = networkInfo.getExtraInfo();
				// The mobile extra info is compared case-insensitively, so CMNET also matches; a
				// null or any other value falls through to wap.
				if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
					type = "cmnet";
				} else {
					type = "wap";
				}
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				type = "wifi";
			}
		}
		return type;
	}
}
