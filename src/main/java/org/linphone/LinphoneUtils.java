package org.linphone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class LinphoneUtils {

	/** Wi-Fi and Ethernet carry a call at full bandwidth; mobile data gets the low-bandwidth codecs. */
	public static boolean isHightBandwidthConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI
				|| info.getType() == ConnectivityManager.TYPE_ETHERNET);
	}

	/** "sip:user@domain" gives "user". */
	public static String getUsernameFromAddress(String address) {
		if (address.startsWith("sip:")) {
			address = address.substring(4);
		}
		int at = address.indexOf('@');
		return at < 0 ? address : address.substring(0, at);
	}
}
