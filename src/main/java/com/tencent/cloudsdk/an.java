package com.tencent.cloudsdk;

public abstract interface an
{
  public abstract void a(am reader);
}
