package com.tencent.cloudsdk.defaultsdk.mna.report;

import android.net.Uri;
import android.os.SystemClock;

import com.tencent.cloudsdk.HttpStatsTask;
import com.tencent.cloudsdk.MainHandler;
import com.tencent.cloudsdk.SdkManager;

/**
 * Stand-in for the MNA SDK's default HTTP statistics (not in the sources): times a request and counts it,
 * on the SDK's handler, in the row of its URL's host in {@link com.tencent.cloudsdk.CounterStore}.
 */
public final class HttpStatistics {
    private long start;
    private long end;

    public HttpStatistics() {
    }

    public void timeStart() {
        start = SystemClock.elapsedRealtime();
    }

    public void timeEnd() {
        end = SystemClock.elapsedRealtime();
    }

    public void report(String url, int errCode, long totalSize) {
        MainHandler.handler.post(new HttpStatsTask(this, url, errCode, totalSize));
    }

    public void addRecord(String url, int resultCode, long size) {
        SdkManager.getCounterStore().add(Uri.parse(url).getHost(), resultCode, size, end - start);
    }
}
