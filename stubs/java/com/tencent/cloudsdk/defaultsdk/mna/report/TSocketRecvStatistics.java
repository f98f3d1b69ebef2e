package com.tencent.cloudsdk.defaultsdk.mna.report;

import android.os.SystemClock;

import com.tencent.cloudsdk.MainHandler;
import com.tencent.cloudsdk.RecvStatsTask;
import com.tencent.cloudsdk.SdkManager;

/**
 * Stand-in for the MNA SDK's default socket receive statistics (not in the sources): times a receive and
 * counts it, on the SDK's handler, in the row of its host in {@link com.tencent.cloudsdk.RecordStore}.
 */
public final class TSocketRecvStatistics {
    private long start;
    private long end;

    public TSocketRecvStatistics() {
    }

    public void timeStart() {
        start = SystemClock.elapsedRealtime();
    }

    public void timeEnd() {
        end = SystemClock.elapsedRealtime();
    }

    public void report(String host, int errCode, long totalSize) {
        MainHandler.handler.post(new RecvStatsTask(this, host, errCode, totalSize));
    }

    public void addRecord(String host, int resultCode, long size) {
        SdkManager.getRecordStore().addRecv(host, resultCode, size, end - start);
    }
}
