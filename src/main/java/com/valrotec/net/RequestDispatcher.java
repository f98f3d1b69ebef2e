package com.valrotec.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public final class RequestDispatcher {
	RequestDispatcher() {
	}

	/**
	 * Always POST, with the callback wrapped in ProxyCallback; null params sends nothing and
	 * returns null.
	 */
	public static HttpHandler sendRequest(RequestParams params,
			RequestCallBack callback, String url) {
		HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
		HttpHandler httpHandler = null;
		if (params != null) {
			ProxyCallback proxyCallback = new ProxyCallback(callback);
			HttpUtils httpUtils = new HttpUtils();
			httpHandler = httpUtils.send(httpMethod, url, params,
					proxyCallback);
		}
		return httpHandler;
	}

	/**
	 * The instance is created once, on first access to SingletonHolder.
	 */
	public static RequestDispatcher getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
