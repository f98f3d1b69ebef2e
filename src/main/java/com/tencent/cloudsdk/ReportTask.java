/*
 * A Runnable posted by AbstractReportTool.reportBatchWithClock; when run, it hands the stored list
 * and the clock, which may be null, to the owner's dispatchBatch.
 */
package com.tencent.cloudsdk;

import java.util.List;

final class ReportTask implements Runnable 
{
    final AbstractReportTool owner;
    private List datas;
    private TimeProvider clock;
    
    public ReportTask(AbstractReportTool owner, List datas, TimeProvider clock) 
    {
        this.owner = owner;
        this.datas = datas;
        this.clock = clock;
    }

    @Override
    public final void run() {
        owner.dispatchBatch(datas, clock);
    }
}
