package com.tencent.cloudsdk;

/**
 * Reports the HTTP statistics of {@link CounterStore} each cycle, as {@link RealTimeReporter} does its own.
 */
public final class PeriodReporter implements ReportWorker {
    private final CounterStore store;
    private final ReportTool tool;

    public PeriodReporter(CounterStore store, DefaultReportPolicy policy, ReportTool tool) {
        this.store = store;
        this.tool = tool;
    }

    @Override
    public final void start() {
        RealTimeReporter.send(store.takeRows(), tool, false);
    }

    @Override
    public final void stop() {
        store.takeRows();
    }

    @Override
    public final void flush() {
        RealTimeReporter.send(store.takeRows(), tool, true);
    }
}
