package com.tencent.cloudsdk;

public abstract interface ResponseParser
{
  public abstract Object parse();
  
  public abstract QueryHeader parseHeader();
}
