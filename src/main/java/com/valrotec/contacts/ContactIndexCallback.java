package com.valrotec.contacts;

/** Told the letter the user touches on the contacts' letter bar. */
public interface ContactIndexCallback {
	void onLetterSelected(String letter);
}
