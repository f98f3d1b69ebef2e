package com.tencent.cloudsdk;

/**
 * The fixed fields of a name query's reply after its header: result code (1 byte, 0 found),
 * ttl in seconds (4 bytes), the client id the query carried (4 bytes).
 */
public final class ResultFieldsParser
  implements SectionParser
{
  private int resultCode;
  private int ttl;
  private int clientId;
  
  @Override
  public final void parse(PacketReader reader)
  {
    byte[] data = reader.getData();
    int i = reader.getPosition();
    this.resultCode = 0xFF & data[i];
    this.ttl = ByteConverter.bytesToInt(new byte[] { data[(i + 1)], data[(i + 2)], data[(i + 3)], data[(i + 4)] });
    this.clientId = ByteConverter.bytesToInt(new byte[] { data[(i + 5)], data[(i + 6)], data[(i + 7)], data[(i + 8)] });
    reader.setPosition(i + 9);
  }
  
  public final int getClientId()
  {
    return this.clientId;
  }
  
  public final int getTtl()
  {
    return this.ttl;
  }
  
  public final int getResultCode()
  {
    return this.resultCode;
  }
}
