package com.tencent.cloudsdk;

/**
 * One IP record of a name query's reply, 10 bytes: IPv4 address (4), port (2), priority (2), 2 not read.
 */
public final class IpRecord
{
  final String ip;
  final int port;
  private final int priority;
  
  public IpRecord(byte[] data)
  {
    this.ip = (0xFF & data[0]) + "." + (0xFF & data[1]) + "." + (0xFF & data[2]) + "." + (0xFF & data[3]);
    this.port = ((0xFF & data[4]) << 8) + (0xFF & data[5]);
    this.priority = ((0xFF & data[6]) << 8) + (0xFF & data[7]);
  }
  
  // the priority: records are tried from the lowest
  public final int getPriority()
  {
    return this.priority;
  }
}
