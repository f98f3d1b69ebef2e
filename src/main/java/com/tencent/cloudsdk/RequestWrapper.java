/*
 * Wraps an API name and its JSON parameters into one envelope object under the keys "api" and
 * "para".
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestWrapper {

	public String api = "";
	public JSONObject para = null;

	public final JSONObject toJsonObject() {
		JSONObject jsonObject;

		jsonObject = new JSONObject();
		try {
			jsonObject.put("api", this.api);
			// With para null, JSONObject.put removes the key, so the envelope then holds only
			// "api".
			jsonObject.put("para", this.para);
		} catch (JSONException ex) {
			WnsClientLog.e("RequestWrapper", (new StringBuilder())
					.append(">>> toJsonObject() E: ").append(ex.toString())
					.toString());
		}
		return jsonObject;
	}

}
