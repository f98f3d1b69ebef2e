package com.b.a.c;

/** Stand-in for the HTTP library's HttpHandler: the handle of one request in flight. */
public class c<T> {
}
