package com.valrotec.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a flat JSON object from string key/value pairs.
 */
public final class JsonParams {
	private HashMap objectMap;
	private JSONObject root;
	private JSONArray array;
	private String logTag = "";

	public JsonParams() {
		this.logTag = getClass().getName();
		this.objectMap = new HashMap();
		this.root = new JSONObject();
		this.array = new JSONArray();
	}

	/**
	 * Copies objectMap entries into root; each value must be a JSONObject, or the cast throws a
	 * ClassCastException that is not caught.
	 */
	private JSONObject flushToJson() {
		Iterator localIterator = this.objectMap.entrySet().iterator();
		while (true) {
			if (!localIterator.hasNext())
				return this.root;
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			try {
				this.root.put((String) localEntry.getKey(),
						(JSONObject) localEntry.getValue());
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
				Log.e(this.logTag, "makeJSONObject error = " + localJSONException);
			}
		}


	}

	public final String toJsonString() {
		Log.d(this.logTag, "jsonObjectString = " + flushToJson().toString());
		// Flushing again only re-puts the same entries, so the logged and returned strings match.
		return flushToJson().toString();
	}

	public final void addParam(String key, String value) {

		try {
			// A repeated key replaces the earlier value; a null value removes the key.
			this.root.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(this.logTag, "addParams1 error = " + e);
		}
	}

}
