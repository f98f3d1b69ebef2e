/*
 * Holds a byte array and a read offset that the section parsers share: each one reads from the
 * current position and then stores the offset just past what it consumed.
 */
package com.tencent.cloudsdk;

public final class PacketReader
{
  private byte[] data;
  private int position;
  
  public final byte[] getData()
  {
    return this.data;
  }
  
  public final int getPosition()
  {
    return this.position;
  }
  
  public final void setData(byte[] data)
  {
    this.data = data;
  }
  
  public final void setPosition(int position)
  {
    this.position = position;
  }
}
