package com.tencent.cloudsdk;

public final class ao
  implements an
{
  private int a = 4;
  
  @Override
  public final void a(am reader)
  {
    reader.a(reader.b() + this.a);
  }
}
