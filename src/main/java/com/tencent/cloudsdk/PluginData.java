/*
 * Serializes a plugin's type and md5 into the JSON object used for each entry of a check request's
 * plugin array.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginData {

	public int type = 0;
	public String md5 = "";

	public final JSONObject toJsonObject() {
		JSONObject jsonObject;

		jsonObject = new JSONObject();
		// On a JSONException the error is logged and the object built so far is returned.
		try {
			jsonObject.put("type", this.type);
			jsonObject.put("md5", this.md5);
		} catch (JSONException ex) {
			WnsClientLog.e("PluginData", (new StringBuilder())
					.append(">>> toJsonObject() E\uFF1A").append(ex.toString())
					.toString());
		}
		return jsonObject;
	}


}
