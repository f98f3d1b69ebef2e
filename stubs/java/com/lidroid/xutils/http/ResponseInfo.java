package com.lidroid.xutils.http;

/** Stand-in for xUtils' ResponseInfo: the reply's body. */
public class ResponseInfo<T> {
	public T result;
}
