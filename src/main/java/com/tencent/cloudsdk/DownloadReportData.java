/*
 * Serializes one download result, with its type, md5, url, time and code, into a flat JSON object
 * for a report request.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadReportData {

	public int type = 0;
	public String md5 = "";
	public String url = "";
	public int time = 0;
	public int code = 0;

	public final JSONObject toJsonObject() {
		JSONObject jsonObject;

		jsonObject = new JSONObject();
		try {
			// Keys match the field names; on a JSONException the error is logged and the partly
			// filled object is still returned.
			jsonObject.put("type", this.type);
			jsonObject.put("md5", this.md5);
			jsonObject.put("url", this.url);
			jsonObject.put("time", this.time);
			jsonObject.put("code", this.code);
		} catch (JSONException ex) {
			WnsClientLog.e("DownloadReportData", (new StringBuilder())
					.append(">>> toJsonObject E: ").append(ex.toString())
					.toString());
		}
		return jsonObject;
	}


}
