package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP statistics of the current cycle: one {@link DomainStats} row a domain.
 */
public final class CounterStore {
    final Map<String, DomainStats> rows = new LinkedHashMap<String, DomainStats>();

    /**
     * Counts one request: its result (0 is success), size in bytes and delay in milliseconds.
     */
    public final synchronized void add(String domain, int resultCode, long size, long delay) {
        DomainStats row = rows.get(domain);
        if (row == null) {
            row = new DomainStats();
            row.domain = domain;
            row.time = SdkSettings.getSettings().getServerTime();
            rows.put(domain, row);
        }
        int fail = resultCode == 0 ? 0 : 1;
        row.requestTimes++;
        row.requestFailTimes += fail;
        switch (RecordStore.bucket(size)) {
            case 0:
                row.request1KTimes++;
                row.request1KFailTimes += fail;
                row.request1KTotalDelay += delay;
                break;
            case 1:
                row.request4KTimes++;
                row.request4KFailTimes += fail;
                row.request4KTotalDelay += delay;
                break;
            case 2:
                row.request10KTimes++;
                row.request10KFailTimes += fail;
                row.request10KTotalDelay += delay;
                break;
            case 3:
                row.request1MTimes++;
                row.request1MFailTimes += fail;
                row.request1MTotalDelay += delay;
                break;
            default:
                row.requestOtherTimes++;
                row.requestOtherFailTimes += fail;
                row.requestOtherTotalDelay += delay;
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
}
