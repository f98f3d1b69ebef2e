package com.valrotec;

final class WeishopActivityRef {
	WeishopActivityRef(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}
	final WeishopActivity activity;
}
