package com.tencent.cloudsdk;

public abstract interface af
{
  public abstract byte[] a();
}
