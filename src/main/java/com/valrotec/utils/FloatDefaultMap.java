package com.valrotec.utils;

import java.util.HashMap;

final class FloatDefaultMap extends HashMap {

	FloatDefaultMap() {

	}
}
