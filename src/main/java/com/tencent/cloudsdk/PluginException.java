package com.tencent.cloudsdk;

/**
 * Checked exception carrying only a message. errorCode stays at its default of -1.
 */
public final class PluginException extends Exception {

	private int errorCode = -1;

	public PluginException(String msg) {
		super(msg);
	}
}
