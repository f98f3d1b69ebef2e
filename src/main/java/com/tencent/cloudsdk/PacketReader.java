package com.tencent.cloudsdk;

public final class PacketReader
{
  private byte[] a;
  private int b;
  
  public final byte[] getData()
  {
    return this.a;
  }
  
  public final int getPosition()
  {
    return this.b;
  }
  
  public final void setData(byte[] data)
  {
    this.a = data;
  }
  
  public final void setPosition(int position)
  {
    this.b = position;
  }
}
