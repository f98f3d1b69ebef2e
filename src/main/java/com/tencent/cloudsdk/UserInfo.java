/*
 * Serializes device and client details into the "userinfo" object sent with check and report
 * requests.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo {

	public String clientVersion = "";
	public String imei = "";
	public int cid = 0;
	public String osVersion = "";
	public int netType = 0;

	public final JSONObject toJsonObject() {
		JSONObject json;

		json = new JSONObject();
		try {
			// Keys differ from field names: clientVersion goes to "ccv" and osVersion to
			// "android", while imei, cid and netType keep their names.
			json.put("ccv", this.clientVersion);
			json.put("imei", this.imei);
			json.put("cid", this.cid);
			json.put("android", this.osVersion);
			json.put("netType", this.netType);
		} catch (JSONException ex) {
			WnsClientLog.e("UserInfo", (
					new StringBuilder())
					.append(">>> toJsonObject() E: ").append(ex.toString())
					.toString());
		}
		return json;
	}

}
