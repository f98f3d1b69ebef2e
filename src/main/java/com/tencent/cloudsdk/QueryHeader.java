package com.tencent.cloudsdk;

public final class QueryHeader
{
  private short c = 0;
  private byte[] d;
  private short b;
  private short a;
  private short e = 1;
  
  private QueryHeader()
  {
    this.d = new byte[5];
    this.a = 0;
    this.b = 0;
    this.c = -1;
    this.e = 0;
  }
  
  public QueryHeader(short type)
  {
    this.d = new byte[5];
    this.a = type;
    this.b = 5;
    fill();
  }
  
  public QueryHeader(short type, short length, short cmd, short version)
  {
    this.d = new byte[5];
    this.a = type;
    this.b = length;
    this.c = cmd;
    this.e = version;
    fill();
  }
  
  private void fill()
  {
    short s = this.a;
    if ((this.d != null) && (this.d.length > 1))
    {
      this.d[1] = ((byte)(0xFF & s));
      this.d[0] = ((byte)(0xFF & s >> 8));
    }
    this.d[2] = ((byte)this.b);
    this.d[3] = ((byte)this.c);
    this.d[4] = ((byte)this.e);
  }
  
  public final byte[] getBytes()
  {
    return this.d;
  }
  
  public final short getCmd()
  {
    return this.c;
  }
}
