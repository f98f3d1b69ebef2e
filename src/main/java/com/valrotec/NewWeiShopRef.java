package com.valrotec;

/** The shop page's script bridge object ("demo"). */
final class NewWeiShopRef {
	final NewWeiShopActivity activity;

	NewWeiShopRef(NewWeiShopActivity activity) {
		this.activity = activity;
	}
}
