package com.lidroid.xutils.http.client;

/** Stand-in for xUtils' HttpRequest, for its HttpMethod. */
public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
