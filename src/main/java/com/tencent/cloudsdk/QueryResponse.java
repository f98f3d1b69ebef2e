package com.tencent.cloudsdk;

import java.util.List;

public final class QueryResponse
{
  private int c;
  private QueryHeader a;
  private int b;
  private List e;
  private int d;
  
  public final int getTtl()
  {
    return this.c;
  }
  
  public final QueryHeader getHeader()
  {
    return this.a;
  }
  
  public final int getResultCode()
  {
    return this.b;
  }
  
  public final List getRecords()
  {
    return this.e;
  }
  
  public final int getClientId()
  {
    return this.d;
  }
  
  public final void setTtl(int value)
  {
    this.c = value;
  }
  
  public final void setHeader(QueryHeader header)
  {
    this.a = header;
  }
  
  public final void setResultCode(int value)
  {
    this.b = value;
  }
  
  public final void setRecords(List records)
  {
    this.e = records;
  }
  
  public final void setClientId(int value)
  {
    this.d = value;
  }
}
