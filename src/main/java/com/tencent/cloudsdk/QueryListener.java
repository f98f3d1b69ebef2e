/*
 * Callbacks that QueryTcpClient fires during a query: onStart first, then the connect, send and
 * receive durations in milliseconds, and finally either onResponse with the raw bytes or onFailure
 * with an error code.
 */
package com.tencent.cloudsdk;

public abstract interface QueryListener
{
  public abstract void onConnected(long connectTime);
  
  public abstract void onFailure(String host, int port, long startTime, String message, int errorCode, long threadId);
  
  public abstract void onReceived(long receiveTime);
  
  public abstract void onSent(long sendTime);
  
  public abstract void onStart(String host, int port, long startTime, long threadId);
  
  public abstract void onResponse(String host, int port, long startTime, byte[] data, long threadId);
}
