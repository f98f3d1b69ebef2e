package com.b.a.c;

/** Stand-in for the HTTP library's ResponseInfo: the reply's body. */
public class h<T> {
	public T a;
}
