package com.valrotec.utils;

import java.util.HashMap;

final class IntDefaultMap extends HashMap {

	IntDefaultMap() {

	}
}
