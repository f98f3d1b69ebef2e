/*
 * Parses a check configuration: plugin download entries under "urls", plus an interval and an
 * allowed network type, each left at its default when absent.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResCheckConfig {

	public DownloadPluginData urls[] = null;
	public int interval = 0;
	public int allowNetType = 0;

	public final boolean parseJsonObject(JSONObject jsonObject) {
		boolean ret = false;
		try {
			if (null != jsonObject) {
				if (!jsonObject.isNull("urls")) {
					JSONArray jsonArray;

					jsonArray = jsonObject.getJSONArray("urls");
					List<DownloadPluginData> elemArray = new ArrayList<DownloadPluginData>();
					for (int index = 0; index < jsonArray.length(); ++index) {
						DownloadPluginData elem = new DownloadPluginData();
						// getJSONObject throws if an element is not an object, ending the whole
						// parse; an element whose own parse returns false is still added.
						elem.parseJsonObject(jsonArray.getJSONObject(index));
						elemArray.add(elem);
					}
					
					// urls is replaced only after every element was read, so a failure in the loop
					// keeps the old array and returns false; an empty JSON array gives a
					// zero-length array.
					this.urls = elemArray.toArray(new DownloadPluginData[0]);
				}

				if (!jsonObject.isNull("interval")) {
					this.interval = jsonObject.getInt("interval");
				}

				if (!jsonObject.isNull("allowNetType")) {
					this.allowNetType = jsonObject.getInt("allowNetType");
				}

				ret = true;
			}
		} catch (JSONException ex) {
			WnsClientLog.e("ResCheck", (new StringBuilder())
					.append(">>> parseJsonObject() E: ").append(ex.toString())
					.toString());
		}
		return ret;
	}
}
