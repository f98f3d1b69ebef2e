/*
 * Tag and message pair that LogDispatcher sends as a Handler message payload.
 */
package com.tencent.cloudsdk;

public final class LogMessage {
	public String tag;
	public String message;
}
