package com.tencent.cloudsdk;

/**
 * The fixed fields of a name query's reply after its header: result code (1 byte, 0 found),
 * ttl in seconds (4 bytes), the client id the query carried (4 bytes).
 */
public final class ResultFieldsParser
  implements SectionParser
{
  private int c;
  private int b;
  private int a;
  
  @Override
  public final void a(PacketReader reader)
  {
    byte[] data = reader.a();
    int i = reader.b();
    this.c = 0xFF & data[i];
    this.b = ByteConverter.bytesToInt(new byte[] { data[(i + 1)], data[(i + 2)], data[(i + 3)], data[(i + 4)] });
    this.a = ByteConverter.bytesToInt(new byte[] { data[(i + 5)], data[(i + 6)], data[(i + 7)], data[(i + 8)] });
    reader.a(i + 9);
  }
  
  public final int a()
  {
    return this.a;
  }
  
  public final int b()
  {
    return this.b;
  }
  
  public final int c()
  {
    return this.c;
  }
}
