package com.tencent.cloudsdk;

import java.util.HashMap;
import java.util.Map;

public enum a_2
{
  MNA("mna");
  
  private static Map<Integer, a_2> d = new HashMap();
  private int c;
  private String b;
  
  static
  {
    a_2[] types = values();
    int i = 0;
    int length = types.length;
    while (i < length)
    {
      a_2 type = types[i];
      d.put(Integer.valueOf(type.c), type);
      i++;
    }
  }
  
  private a_2(String name)
  {
    this.b = "";
    this.c = 0;
    this.b = name;
    this.c = 1;
  }
  
  public static a_2 a(int code)
  {
    return (a_2)d.get(Integer.valueOf(code));
  }
  
  public final int b()
  {
    return this.c;
  }
  
  public final String a()
  {
    return this.b;
  }
}
