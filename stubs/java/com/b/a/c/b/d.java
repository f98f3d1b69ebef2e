package com.b.a.c.b;

/** Stand-in for the HTTP library's HttpMethod. */
public enum d {
	POST
}
