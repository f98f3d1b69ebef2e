/*
 * Builds the JSON body of a download report: the user info under "userinfo" and every
 * DownloadReportData entry as an array under "info".
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportRequest {

	public UserInfo userInfo = null;
	public DownloadReportData info[] = null;

	public final JSONObject toJsonObject() {
		JSONObject jsonObject;

		jsonObject = new JSONObject();
		try {
			// userInfo and info must be non-null; a null throws NullPointerException, which the
			// JSONException handler does not catch, and an empty array gives "info": [].
			jsonObject.put("userinfo", this.userInfo.toJsonObject());

			JSONArray jsonArray = new JSONArray();
			for(DownloadReportData elem : info) {
				jsonArray.put(elem.toJsonObject());
			}
			jsonObject.put("info", jsonArray);
		} catch (JSONException ex) {
			WnsClientLog.e("ReqReport", (new StringBuilder())
					.append(">>> toJsonObject() E: ").append(ex.toString())
					.toString());
		}
		return jsonObject;
	}

}
