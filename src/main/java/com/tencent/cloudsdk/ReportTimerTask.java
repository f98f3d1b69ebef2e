package com.tencent.cloudsdk;

final class ReportTimerTask implements Runnable {

    final AbsCircleReport owner;

    private ReportTimerTask(AbsCircleReport circleReport) {
        this.owner = circleReport;
    }

    ReportTimerTask(AbsCircleReport circleReport, byte marker) {
        this(circleReport);
    }

    @Override
    public final void run() {
        LogDispatcher.log("AbsCircleReport", "周期统计上报时间到，开始上报。");
        AbsCircleReport.access$1100(this.owner);
        if (!this.owner.stopped.get()) {
            AbsCircleReport.access$1300(this.owner);
        }
        this.owner.timerTasks.remove(this);
    }
}
