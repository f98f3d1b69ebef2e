package com.tencent.cloudsdk;

public final class PacketReader
{
  private byte[] a;
  private int b;
  
  public final byte[] a()
  {
    return this.a;
  }
  
  public final int b()
  {
    return this.b;
  }
  
  public final void a(byte[] data)
  {
    this.a = data;
  }
  
  public final void a(int position)
  {
    this.b = position;
  }
}
