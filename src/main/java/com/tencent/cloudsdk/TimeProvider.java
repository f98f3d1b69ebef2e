package com.tencent.cloudsdk;

/**
 * Interface defined to abstract a time supplier<br/>
 * Passed along with batch reports in
 * {@link ReportTool#reportBatchWithClock(java.util.List, TimeProvider)}
 */
public interface TimeProvider {
    /**
     * Get a time
     * 
     * @return the time value
     */
    long getTime();
}
