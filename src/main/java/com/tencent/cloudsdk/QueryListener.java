package com.tencent.cloudsdk;

public abstract interface QueryListener
{
  public abstract void a(long connectTime);
  
  public abstract void a(String host, int port, long startTime, String message, int errorCode, long threadId);
  
  public abstract void c(long receiveTime);
  
  public abstract void b(long sendTime);
  
  public abstract void a(String host, int port, long startTime, long threadId);
  
  public abstract void a(String host, int port, long startTime, byte[] data, long threadId);
}
