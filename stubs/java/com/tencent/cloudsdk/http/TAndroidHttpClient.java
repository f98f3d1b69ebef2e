package com.tencent.cloudsdk.http;

import com.tencent.cloudsdk.CloudProtocolType;
import com.tencent.cloudsdk.ReflectInvoker;

import org.apache.http.client.HttpClient;

/**
 * Stand-in for the MNA SDK's HTTP client facade (its package is not in the sources): like
 * report.HttpStatistics, it builds the plugin's or the default TAndroidHttpClient by reflection.
 */
public final class TAndroidHttpClient {
    private final ReflectInvoker invoker = new ReflectInvoker();

    private TAndroidHttpClient(String userAgent) {
        invoker.createInstance(CloudProtocolType.MNA,
                "com.tencent.cloudsdk.pluginsdk.mna.http.TAndroidHttpClient",
                "com.tencent.cloudsdk.defaultsdk.mna.http.TAndroidHttpClient",
                new Class<?>[] {String.class}, new Object[] {userAgent});
    }

    public static TAndroidHttpClient newInstance(String userAgent) {
        return new TAndroidHttpClient(userAgent);
    }

    public HttpClient getHttpClient() {
        return (HttpClient) invoker.getInstance();
    }

    public void close() {
        invoker.invokeMethod("close", new Class<?>[] {}, new Object[] {});
    }
}
