package com.tencent.cloudsdk;

import android.content.Context;

import com.tencent.cloudsdk.defaultsdk.mna.tsocket.GlobalContext;

/**
 * The SDK's settings: the report interval, kept in {@link ConfigStore} under "report_interval" (ms),
 * and the server time.
 */
public final class SdkSettings {
    static final long DEFAULT_REPORT_INTERVAL = 10 * 60 * 1000L;
    private static final SdkSettings settings = new SdkSettings();
    private volatile long reportInterval = DEFAULT_REPORT_INTERVAL;

    /**
     * Loads the stored settings.
     */
    public static void init() {
        Context context = GlobalContext.getContext();
        if (context != null) {
            settings.reportInterval = ConfigStore.getInstance(context).prefs
                    .getLong("report_interval", DEFAULT_REPORT_INTERVAL);
        }
    }

    public static SdkSettings getSettings() {
        return settings;
    }

    public final long getReportInterval() {
        return reportInterval;
    }

    /**
     * @return the time in ms; the SDK knows no other clock than the device's
     */
    public final long getServerTime() {
        return System.currentTimeMillis();
    }
}
