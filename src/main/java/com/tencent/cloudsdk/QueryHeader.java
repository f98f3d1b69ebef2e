/*
 * Encodes a five-byte query header: a two-byte length with the high byte first, then the header
 * length, command and version as one byte each. Both public constructors write the bytes at once
 * through fill, so getBytes returns already-encoded values.
 */
package com.tencent.cloudsdk;

public final class QueryHeader
{
  private short cmd = 0;
  private byte[] bytes;
  private short headerLength;
  private short length;
  private short version = 1;
  
  private QueryHeader()
  {
    this.bytes = new byte[5];
    this.length = 0;
    this.headerLength = 0;
    this.cmd = -1;
    this.version = 0;
  }
  
  /**
   * Leaves cmd at its initializer 0 and version at 1, and records a header length of 5.
   */
  public QueryHeader(short length)
  {
    this.bytes = new byte[5];
    this.length = length;
    this.headerLength = 5;
    fill();
  }
  
  public QueryHeader(short length, short headerLength, short cmd, short version)
  {
    this.bytes = new byte[5];
    this.length = length;
    this.headerLength = headerLength;
    this.cmd = cmd;
    this.version = version;
    fill();
  }
  
  private void fill()
  {
    short s = this.length;
    if ((this.bytes != null) && (this.bytes.length > 1))
    {
      this.bytes[1] = ((byte)(0xFF & s));
      // For length 300, bytes[0] is 1 and bytes[1] is 44.
      this.bytes[0] = ((byte)(0xFF & s >> 8));
    }
    this.bytes[2] = ((byte)this.headerLength);
    this.bytes[3] = ((byte)this.cmd);
    this.bytes[4] = ((byte)this.version);
  }
  
  public final byte[] getBytes()
  {
    return this.bytes;
  }
  
  public final short getCmd()
  {
    return this.cmd;
  }
}
