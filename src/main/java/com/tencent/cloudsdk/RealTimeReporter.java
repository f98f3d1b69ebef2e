package com.tencent.cloudsdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the socket statistics of {@link RecordStore} each cycle (the periodic timer drives it too):
 * start sends the rows whole, flush without their zero fields, stop drops them.
 */
public final class RealTimeReporter implements ReportWorker {
    private final RecordStore store;
    private final ReportTool tool;

    public RealTimeReporter(RecordStore store, DefaultReportPolicy policy, ReportTool tool) {
        this.store = store;
        this.tool = tool;
    }

    @Override
    public final void start() {
        send(store.takeRows(), tool, false);
    }

    @Override
    public final void stop() {
        store.takeRows();
    }

    @Override
    public final void flush() {
        send(store.takeRows(), tool, true);
    }

    /**
     * Sends each row as a Bundle of the key=value lines of its toString, without the zero ones when short.
     */
    static void send(List rows, ReportTool tool, boolean isShort) {
        if (rows.isEmpty()) {
            return;
        }
        List bundles = new ArrayList();
        for (Object row : rows) {
            Bundle bundle = new Bundle();
            String[] lines = row.toString().split(",\n");
            for (String line : lines) {
                int split = line.indexOf('=');
                if (!isShort || !line.endsWith("=0")) {
                    bundle.putString(line.substring(0, split), line.substring(split + 1));
                }
            }
            bundles.add(bundle);
        }
        tool.reportBatchWithClock(bundles, new ServerTimeSource());
    }
}
