/*
 * Checked exception that carries only a message, with no cause.
 */
package com.tencent.cloudsdk;

public final class ParseException extends Exception {

	public ParseException(String msg) {
		super(msg);
	}

}
