package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The socket statistics of the current cycle: one {@link NetworkStats} row a domain.
 */
public final class RecordStore {
    final Map<String, NetworkStats> rows = new LinkedHashMap<String, NetworkStats>();

    /**
     * Counts one receive: its result (0 is success), size in bytes and delay in milliseconds.
     */
    public final synchronized void addRecv(String domain, int resultCode, long size, long delay) {
        NetworkStats row = rows.get(domain);
        if (row == null) {
            row = new NetworkStats();
            row.domain = domain;
            row.time = SdkSettings.getSettings().getServerTime();
            rows.put(domain, row);
        }
        row.recvTimes++;
        if (resultCode != 0) {
            row.recvFailTimes++;
            return;
        }
        switch (bucket(size)) {
            case 0:
                row.recv1KTimes++;
                row.recv1KTotalDelay += delay;
                break;
            case 1:
                row.recv4KTimes++;
                row.recv4KTotalDelay += delay;
                break;
            case 2:
                row.recv10KTimes++;
                row.recv10KTotalDelay += delay;
                break;
            case 3:
                row.recv1MTimes++;
                row.recv1MTotalDelay += delay;
                break;
            default:
                row.recvOtherTimes++;
                row.recvOtherTotalSize += size;
                row.recvOtherTotalDelay += delay;
        }
    }

    /**
     * @return the rows, which leave the store
     */
    final synchronized List takeRows() {
        List list = new ArrayList(rows.values());
        rows.clear();
        return list;
    }

    /**
     * @return 0 up to 1K, 1 up to 4K, 2 up to 10K, 3 up to 1M, 4 above
     */
    static int bucket(long size) {
        return size <= 1024 ? 0 : size <= 4096 ? 1 : size <= 10240 ? 2 : size <= 1048576 ? 3 : 4;
    }
}
