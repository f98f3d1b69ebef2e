package com.tencent.cloudsdk;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;
import com.tencent.cloudsdk.defaultsdk.mna.tsocket.GlobalContext;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Abstract implementation of the {@link ReportTool} interface.<br/>
 * Pack strategy should be implemented in subclass via method 
 * {@link AbstractReportTool#encodeBundle(Bundle)} and 
 * {@link AbstractReportTool#encodeBatch(List, TimeProvider)}
 */
public abstract class AbstractReportTool implements ReportTool 
{
    /**
     * Pack a given bundle into byte array
     * 
     * @param bundle the bundle containing report data
     * 
     * @return the packed report data to be sent
     */
    protected abstract byte[] encodeBundle(Bundle bundle);
    
    /**
     * Pack a bundle list into a single byte array
     * 
     * @param bundles the report data list to be packed
     * @param clock the time source passed along with the batch, may be null
     * 
     * @return the packed report data to be sent
     */
    protected abstract byte[] encodeBatch(List bundles, TimeProvider clock);
    
    /**
     * Check if the report tool can report more than one report a time
     * 
     * @return true if can pkg more than one report into one frame
     */
    protected abstract boolean isBatchMode();
    
    /**
     * Pack and report single data bundle to backend server
     */
    @Override
    public final void report(Bundle data)
    {
        // A null bundle sends nothing and opens no connection.
        if(null != data) {
            sendToServer(encodeBundle(data));
        }
    }
    
    /**
     * Pack and report a bundle array to backend server
     */
    @Override
    public final void reportBatch(List datas)
    {        
        reportBatchWithClock(datas, null);
    }
    
    /**
     * Pack and report a bundle array to backend server
     */
    @Override
    public final void reportBatchWithClock(List datas, TimeProvider clock)
    {       
        // The batch is not sent on the calling thread's stack: a ReportTask is posted to
        // MainHandler.handler, and encoding and sending happen only when that handler runs it.
        MainHandler.handler.post(new ReportTask(this, datas, clock));
    }
    
    /**
     * In batch mode the whole list goes out as one frame. Otherwise each element is sent over its
     * own connection. Elements must be Bundles or the cast throws; null elements are skipped by
     * report.
     */
    public final void dispatchBatch(List datas, TimeProvider clock) 
    {
        if (isBatchMode()) {
            sendToServer(encodeBatch(datas, clock));
        } else {
            for(Object data : datas) {
                report((Bundle)data);
            }
        }
    }
        
    /**
     * Backend platform domain name
     */
    private static final String DOMAIN = "report.sdk.example";
    /**
     * Backend platform port number
     */
    private static final int PORT = 8192;
    /**
     * Setting (host:port, default SharedPreferences) that points the reports elsewhere
     */
    private static final String SETTING = "report_server";
    /**
     * Log tag
     */
    private static final String TAG = "AbsReportTool";
    /**
     * Socket read timeout in milliseconds
     */
    private static final int TIMEOUT = 15*1000;
    
    /**
     * Opens a new socket for every frame. Network and host errors are logged and swallowed, so
     * callers never learn whether a report arrived.
     */
    private static void sendToServer(byte[] b) 
    {
        Socket s = null;
        OutputStream sockOs;
        InputStream sockIs;
        DataOutputStream os;
                
        try {
            // The setting is "host:port". The default "report.sdk.example:8192" splits into host
            // "report.sdk.example" and port 8192.
            String[] server = PreferenceManager.getDefaultSharedPreferences(GlobalContext.getContext())
                    .getString(SETTING, DOMAIN + ":" + PORT).split(":");
            s = new Socket(server[0], Integer.parseInt(server[1]));
            s.setSoTimeout(TIMEOUT);
            sockOs = s.getOutputStream();
            sockIs = s.getInputStream();
            os = new DataOutputStream(sockOs);
            os.write(b);
            os.flush();
            // Blocks until the server sends at least one byte, closes the stream, or the 15000 ms
            // read timeout expires. The reply bytes are ignored.
            sockIs.read(new byte[2]); // wait for the server's reply
            os.close();
            sockOs.close();
            s.close();
        } catch (UnknownHostException e) {
            WnsClientLog.e(TAG, e.getMessage(), e);  
        } catch (IOException e) {
            WnsClientLog.e(TAG, e.getMessage(), e);  
        } finally {
            // Closes the socket even when an exception was thrown midway. Errors from close are
            // ignored.
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
