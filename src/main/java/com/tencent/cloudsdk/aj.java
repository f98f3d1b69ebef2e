package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.List;

public final class aj
  implements al
{
  protected List<an> a = new ArrayList();
  private ai c;
  private am b = new am();
  private ap d;
  private ag e;
  
  public aj(byte[] data)
  {
    this.b.a(0);
    this.b.a(data);
    this.c = new ai();
    this.d = new ap();
    this.e = new ag();
    this.a.add(this.d);
    this.a.add(new ao());
    this.a.add(this.e);
  }
  
  @Override
  public final Object b()
  {
    for (an step : this.a) {
      step.a(this.b);
    }
    ak response = new ak();
    response.a(this.e.a());
    response.a(this.d.c());
    response.a(this.c.a);
    response.b(this.d.b());
    response.c(this.d.a());
    return response;
  }
  
  @Override
  public final ac a()
  {
    this.c.a(this.b);
    return this.c.a;
  }
}
