/*
 * Default integer settings; this map holds no entries.
 */
package com.valrotec.utils;

import java.util.HashMap;

final class DefaultIntMap extends HashMap {

	DefaultIntMap() {

	}
}
