package com.tencent.cloudsdk;

public abstract interface al
{
  public abstract Object b();
  
  public abstract ac a();
}
