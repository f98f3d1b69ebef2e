/*
 * Turns each report bundle into one text frame for AbstractReportTool to send; because isBatchMode
 * returns false, dispatchBatch calls report once per bundle, so encodeBatch is not reached by that
 * path.
 */
package com.tencent.cloudsdk;

import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The key-value pair full text report tool.<br/>
 * All entries of a bundle are joined with '&' into one frame:<br/>
 * 2-byte length, then key=value[&key=value...]
 */
public final class KeyValueReporter extends AbstractReportTool 
{
    @Override
    protected final byte[] encodeBundle(Bundle bundle) 
    {
        StringBuilder sb = new StringBuilder();
        // A null bundle leaves the text empty, which gives a 2-byte frame whose length field is
        // zero.
        if (null != bundle) {
            Object[] ks = bundle.keySet().toArray();
            for(Object key : ks) {
                if(sb.length() == 0) {
                    sb.append(key + "=" + bundle.get((String)key));                    
                } else {
                    sb.append("&" + key + "=" + bundle.get((String)key));
                }              
            }
        }
        
        String rs = sb.toString();
        // The length is the byte count in the platform default charset, not the char count; e.g.
        // "a=1&b=2" is 7 bytes, which gives a 9-byte frame.
        byte[] rb = ByteConverter.shortToBytes((short)rs.getBytes().length);
        ByteBuffer bb = ByteBuffer.allocate(2 + rs.getBytes().length);
        bb.put(rb);
        rb = rs.getBytes();
        bb.put(rb);
        rb = bb.array();
        return rb;
    }

    @Override
    protected final byte[] encodeBatch(List bundles, TimeProvider clock) 
    {
        throw new RuntimeException("pkgBatchFrame not supported!");
    }

    @Override
    protected final boolean isBatchMode() 
    {
        return false;
    }
}
