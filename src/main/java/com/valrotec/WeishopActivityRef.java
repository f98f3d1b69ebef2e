/*
 * Holds a reference to a WeishopActivity and has no behaviour of its own.
 */
package com.valrotec;

final class WeishopActivityRef {
	WeishopActivityRef(WeishopActivity activity) {
		this.activity = activity;
	}
	final WeishopActivity activity;
}
