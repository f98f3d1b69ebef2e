/*
 * Reads and writes settings in the default shared preferences of the given context, falling back
 * to static default maps shared by every instance. Writes commit at once through a new editor
 * while the editor field is null, and are only staged on that field otherwise.
 */
package com.valrotec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

public final class SettingsStore {
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	public static final HashMap defaultStrings = new DefaultStringMap();
	public static final HashMap defaultBooleans = new DefaultBooleanMap();

	public static final HashMap defaultInts = new DefaultIntMap();
	public static final HashMap defaultFloats = new DefaultFloatMap();

	public SettingsStore(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	/**
	 * For a key in defaultStrings, such as server_url, an unset preference yields its default; an
	 * unknown unset key yields null.
	 */
	public final String getString(String key) {
		if (prefs == null) {
			return (String) defaultStrings.get(key);
		} else if (defaultStrings.containsKey(key))
			return prefs.getString(key, (String) defaultStrings.get(key));
		else {
			return prefs.getString(key, null);
		}
	}

	public final void putString(String key, String value) {
		if (editor == null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		} else {
			this.editor.putString(key, value);
		}
	}

	public final void putBoolean(String key, boolean value) {
		if (editor == null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} else {
			this.editor.putBoolean(key, value);
		}
	}

	/**
	 * Returns null only when the key has no default and is not stored; an unset autoanswer returns
	 * true from the defaults.
	 */
	public final Boolean getBoolean(String key) {
		if (prefs == null)
			return (Boolean) defaultBooleans.get(key);
		if (defaultBooleans.containsKey(key))
			return Boolean.valueOf(prefs.getBoolean(key,
					((Boolean) defaultBooleans.get(key)).booleanValue()));
		if (prefs.contains(key)) {
			return Boolean.valueOf(prefs.getBoolean(key, false));
		}
		return null;
	}
}
