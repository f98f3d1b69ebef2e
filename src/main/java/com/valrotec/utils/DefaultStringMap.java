/*
 * Default string settings used by SettingsStore: an empty area code and a default server address.
 */
package com.valrotec.utils;

import java.util.HashMap;

final class DefaultStringMap extends HashMap {
	DefaultStringMap() {
		put("area_code", "");
		put("server_url", "http://203.0.113.1:8008");
	}
}
