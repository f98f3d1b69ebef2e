package com.tencent.cloudsdk;

public abstract interface ResponseParser
{
  public abstract Object b();
  
  public abstract QueryHeader a();
}
