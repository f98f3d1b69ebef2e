/*
 * Default boolean settings that SettingsStore falls back to: auto-answer on, call selection off.
 */
package com.valrotec.utils;

import java.util.HashMap;

final class DefaultBooleanMap extends HashMap {

	DefaultBooleanMap() {
		put("autoanswer", true);
		put("call_select", false);
	}
}
