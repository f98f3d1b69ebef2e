/*
 * Checked exception carrying a message; its errorCode starts at -1.
 */
package com.tencent.cloudsdk;

public final class DownloadException extends Exception {

	private int errorCode = -1;

	public DownloadException(String msg) {
		super(msg);
	}
}
