package com.valrotec.net;

public final class RequestDispatcher {
	RequestDispatcher() {
	}

	public static com.b.a.c.c sendRequest(com.b.a.c.f params,
			com.b.a.c.a.d callback, String url) {
		com.b.a.c.b.d localHttpMethod = com.b.a.c.b.d.POST;
		com.b.a.c.c localHttpHandler = null;
		if (params != null) {
			ProxyCallback localProxyCallback = new ProxyCallback(callback);
			com.b.a.a_2 localHttpUtils = new com.b.a.a_2();
			localHttpHandler = localHttpUtils.a(localHttpMethod, url, params,
					localProxyCallback);
		}
		return localHttpHandler;
	}

	public static RequestDispatcher getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
