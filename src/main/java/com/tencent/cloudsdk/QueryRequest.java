package com.tencent.cloudsdk;

public final class QueryRequest
  implements Packable
{
  private byte[] d;
  private QueryHeader c;
  private String b;
  private short a;
  
  public QueryRequest(short type, String text, QueryHeader header)
  {
    this.a = type;
    this.b = text;
    this.d = new byte[7 + this.b.length()];
    this.c = header;
  }
  
  @Override
  public final byte[] pack()
  {
    this.d[5] = ((byte)this.a);
    this.d[6] = ((byte)this.b.length());
    System.arraycopy(this.c.getBytes(), 0, this.d, 0, 5);
    System.arraycopy(this.b.getBytes(), 0, this.d, 7, this.b.length());
    return this.d;
  }
}
