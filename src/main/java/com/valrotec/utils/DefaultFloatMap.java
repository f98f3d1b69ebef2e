package com.valrotec.utils;

import java.util.HashMap;

final class DefaultFloatMap extends HashMap {

	DefaultFloatMap() {

	}
}
