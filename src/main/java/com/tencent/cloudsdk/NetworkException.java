/*
 * Checked exception that carries only a message string.
 */
package com.tencent.cloudsdk;

public final class NetworkException extends Exception {

	public NetworkException(String msg) {
		super(msg);
	}

}
