/*
 * Reads a reply envelope: an integer status under "code" and an optional "data" object.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONObject;

public final class ResponseWrapper {

	public int code = 0;
	public JSONObject data = null;
	
	public final boolean parseJsonObject(JSONObject jsonObject){
		boolean ret = false;
		try {
			if(jsonObject != null) {
				if(!jsonObject.isNull("code")){
					code = jsonObject.getInt("code");
				}
				if (!jsonObject.isNull("data")) {
					data = jsonObject.getJSONObject("data");
				}
				ret = true;
			}
		} catch (Exception e) {
			WnsClientLog.e("ResponseWrapper",
					">>> parseJsonObject() E: " + e.toString());
		}
		return ret;
	}

}
