/*
 * Holds one downloadable plugin entry read from a JSON object: its type, md5, url and length, the
 * last taken from key "len".
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadPluginData {

	public int type = 0;
	public String md5 = "";
	public String url = "";
	public long length = 0;

	public final boolean parseJsonObject(JSONObject jsonObject) {
		boolean ret = false;

		try {
			if (null != jsonObject) {
				// Absent or JSON-null keys leave the field at its default, so a partial object
				// still parses.
				if (!jsonObject.isNull("type")) {
					this.type = jsonObject.getInt("type");
				}
				if (!jsonObject.isNull("md5")) {
					this.md5 = jsonObject.getString("md5");
				}
				if (!jsonObject.isNull("url")) {
					this.url = jsonObject.getString("url");
				}
				if (!jsonObject.isNull("len")) {
					this.length = jsonObject.getLong("len");
				}
				// A JSONException part way returns false with earlier fields already assigned; a
				// null object also returns false.
				ret = true;
			}
		} catch (JSONException ex) {
			WnsClientLog.e("DownloadPluginData", (new StringBuilder())
					.append(">>> parseJsonObject() E\uFF1A").append(ex.toString())
					.toString());
		}
		return ret;
	}


}
