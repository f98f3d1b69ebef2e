package com.valrotec.net.route;

import com.valrotec.AppConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** 选择线路: the first base among the server_url setting and the transit addresses that answers. */
public final class BestUrlFetcher {

	public String getBestUrl() {
		String[] candidates = new String[AppConfig.transitAddresses.length + 1];
		candidates[0] = AppConfig.providerUrl;
		for (int i = 0; i < AppConfig.transitAddresses.length; i++) {
			String address = AppConfig.transitAddresses[i];
			candidates[i + 1] = address.startsWith("http") ? address : "http://" + address;
		}
		for (String candidate : candidates) {
			if (answers(candidate)) {
				return candidate;
			}
		}
		return AppConfig.providerUrl;
	}

	private static boolean answers(String base) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(base + "/proxy.php")
					.openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			connection.getResponseCode();
			connection.disconnect();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
