package com.tencent.cloudsdk;

import java.util.HashMap;
import java.util.Map;

public enum CloudProtocolType
{
  MNA("mna");
  
  private static Map<Integer, CloudProtocolType> d = new HashMap();
  private int c;
  private String b;
  
  static
  {
    CloudProtocolType[] types = values();
    int i = 0;
    int length = types.length;
    while (i < length)
    {
      CloudProtocolType type = types[i];
      d.put(Integer.valueOf(type.c), type);
      i++;
    }
  }
  
  private CloudProtocolType(String name)
  {
    this.b = "";
    this.c = 0;
    this.b = name;
    this.c = 1;
  }
  
  public static CloudProtocolType a(int code)
  {
    return (CloudProtocolType)d.get(Integer.valueOf(code));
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
