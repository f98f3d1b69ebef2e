package com.tencent.cloudsdk;

import java.util.List;

public final class QueryResponse
{
  private int c;
  private QueryHeader a;
  private int b;
  private List e;
  private int d;
  
  public final int d()
  {
    return this.c;
  }
  
  public final QueryHeader b()
  {
    return this.a;
  }
  
  public final int c()
  {
    return this.b;
  }
  
  public final List a()
  {
    return this.e;
  }
  
  public final int e()
  {
    return this.d;
  }
  
  public final void b(int value)
  {
    this.c = value;
  }
  
  public final void a(QueryHeader header)
  {
    this.a = header;
  }
  
  public final void a(int value)
  {
    this.b = value;
  }
  
  public final void a(List records)
  {
    this.e = records;
  }
  
  public final void c(int value)
  {
    this.d = value;
  }
}
