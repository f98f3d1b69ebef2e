package com.tencent.cloudsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's stored configuration, in its own preferences: the socket tasks (key "socket_tasks", a JSON
 * array of {host, port}) and the settings that {@link SdkSettings} reads.
 */
public final class ConfigStore {
    final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getSharedPreferences("cloudsdk", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public final List getTasks() {
        List tasks = new ArrayList();
        try {
            JSONArray array = new JSONArray(prefs.getString("socket_tasks", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject task = array.getJSONObject(i);
                tasks.add(new SocketTask(task.getString("host"), task.getInt("port")));
            }
        } catch (JSONException e) {
            WnsClientLog.e("ConfigStore", e.getMessage(), e);
        }
        return tasks;
    }
}
