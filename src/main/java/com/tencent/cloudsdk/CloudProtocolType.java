/*
 * Indexes each protocol constant by its numeric code when the class loads, so fromCode can map a
 * code back to a constant, or return null for an unknown code.
 */
package com.tencent.cloudsdk;

import java.util.HashMap;
import java.util.Map;

public enum CloudProtocolType
{
  MNA("mna");
  
  private static Map<Integer, CloudProtocolType> byCode = new HashMap();
  private int code;
  private String protocolName;
  
  static
  {
    CloudProtocolType[] types = values();
    int i = 0;
    int length = types.length;
    while (i < length)
    {
      CloudProtocolType type = types[i];
      byCode.put(Integer.valueOf(type.code), type);
      i++;
    }
  }
  
  private CloudProtocolType(String name)
  {
    this.protocolName = "";
    this.code = 0;
    // The constructor gives every constant code 1, so fromCode(1) returns MNA and any other code
    // returns null.
    this.protocolName = name;
    this.code = 1;
  }
  
  public static CloudProtocolType fromCode(int code)
  {
    return byCode.get(Integer.valueOf(code));
  }
  
  public final int getCode()
  {
    return this.code;
  }
  
  public final String getName()
  {
    return this.protocolName;
  }
}
