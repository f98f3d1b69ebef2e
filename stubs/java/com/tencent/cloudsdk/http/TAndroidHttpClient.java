package com.tencent.cloudsdk.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/** Stand-in for the Tencent SDK's HTTP client: hands on to httpclient's DefaultHttpClient. */
public final class TAndroidHttpClient {
	private final DefaultHttpClient client = new DefaultHttpClient();

	public static TAndroidHttpClient newInstance(String userAgent) {
		TAndroidHttpClient instance = new TAndroidHttpClient();
		instance.client.getParams().setParameter("http.useragent", userAgent);
		return instance;
	}

	public HttpClient getHttpClient() {
		return client;
	}

	public void close() {
		client.getConnectionManager().shutdown();
	}
}
