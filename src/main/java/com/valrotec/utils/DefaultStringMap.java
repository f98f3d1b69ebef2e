package com.valrotec.utils;

import java.util.HashMap;

final class DefaultStringMap extends HashMap {
	DefaultStringMap() {
		put("area_code", "");
	}
}
