package com.tencent.cloudsdk;

/**
 * One IP record of a name query's reply, 10 bytes: IPv4 address (4), port (2), priority (2), 2 not read.
 */
public final class IpRecord
{
  final String a;
  final int b;
  private final int c;
  
  public IpRecord(byte[] data)
  {
    this.a = (0xFF & data[0]) + "." + (0xFF & data[1]) + "." + (0xFF & data[2]) + "." + (0xFF & data[3]);
    this.b = ((0xFF & data[4]) << 8) + (0xFF & data[5]);
    this.c = ((0xFF & data[6]) << 8) + (0xFF & data[7]);
  }
  
  // the priority: records are tried from the lowest
  public final int d()
  {
    return this.c;
  }
}
