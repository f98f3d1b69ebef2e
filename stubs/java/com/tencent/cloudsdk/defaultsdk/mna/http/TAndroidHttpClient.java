package com.tencent.cloudsdk.defaultsdk.mna.http;

import com.tencent.cloudsdk.CurlLogInterceptor;
import com.tencent.cloudsdk.LogChannel;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * Stand-in for the MNA SDK's default HTTP client (not in the sources): Apache's DefaultHttpClient with the
 * user agent, logging each request as a curl command while curlLogChannel is set.
 */
public final class TAndroidHttpClient extends DefaultHttpClient {
    public LogChannel curlLogChannel;

    public TAndroidHttpClient(String userAgent) {
        HttpProtocolParams.setUserAgent(getParams(), userAgent);
        addRequestInterceptor(new CurlLogInterceptor(this, (byte) 0));
    }

    public static String toCurl(HttpUriRequest request, boolean logAuthToken) {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.getMethod());
        for (Header header : request.getAllHeaders()) {
            if (logAuthToken || !header.getName().equals("Authorization") && !header.getName().equals("Cookie")) {
                curl.append(" --header \"").append(header).append('"');
            }
        }
        return curl.append(" \"").append(request.getURI()).append('"').toString();
    }

    @Override
    public void close() {
        getConnectionManager().shutdown();
    }
}
