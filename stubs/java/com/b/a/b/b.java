package com.b.a.b;

/** Stand-in for the HTTP library's HttpException: why a request failed. */
public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
