package com.tencent.cloudsdk;

import android.os.Bundle;

import java.util.List;

/**
 * Encapsulation of pack strategies for reporting data
 */
public interface ReportTool 
{
    /**
     * Pack and report single data bundle to backend server
     * 
     * @param data the report data bundle
     */
    void report(Bundle data);

    /**
     * Pack and report a bundle array to backend server
     * 
     * @param datas the report data array
     */
    void reportBatch(List datas);
    
    /**
     * Pack and report a bundle array to backend server
     * 
     * @param datas the report data array
     * @param clock optional time source passed on to the batch encoder
     */
    void reportBatchWithClock(List datas, TimeProvider clock);
}
