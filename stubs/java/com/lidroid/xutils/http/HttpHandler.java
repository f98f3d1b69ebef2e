package com.lidroid.xutils.http;

/** Stand-in for xUtils' HttpHandler: the handle of one request in flight. */
public class HttpHandler<T> {
}
