/*
 * Builds the JSON body of a plugin check: the user info under "userinfo" and each plugin's type
 * and md5 as an array under "plugins".
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckRequest {

	public UserInfo userInfo = null;
	public PluginData plugins[] = null;

	public final JSONObject toJsonObject() {
		JSONObject jsonObject;

		jsonObject = new JSONObject();
		
		try {
			// Both userInfo and plugins must be set first; a null throws NullPointerException,
			// which the JSONException handler does not catch.
			jsonObject.put("userinfo", this.userInfo.toJsonObject());

			JSONArray jsonArray = new JSONArray();
			for(PluginData plugin : plugins) {
				jsonArray.put(plugin.toJsonObject());
			}
			jsonObject.put("plugins", jsonArray);
		} catch (JSONException ex) {
			WnsClientLog.e("ReqCheck", (new StringBuilder())
					.append(">>> toJsonObject() E: ").append(ex.toString())
					.toString());
		}
		return jsonObject;
	}

}
