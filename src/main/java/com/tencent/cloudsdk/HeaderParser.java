/*
 * Reads the five-byte query header at the reader's position into a QueryHeader and moves the
 * position past it; until a parse succeeds, the header holds command -1.
 */
package com.tencent.cloudsdk;

public final class HeaderParser
  implements SectionParser
{
  QueryHeader header = new QueryHeader((short)0, (short)0, (short)-1, (short)0);
  
  @Override
  public final void parse(PacketReader reader)
  {
    byte[] data = reader.getData();
    // With too little data, both the header and the position stay unchanged.
    if ((data == null) || (data.length < 5)) {
      return;
    }
    int i = reader.getPosition();
    byte[] lengthBytes = new byte[2];
    int j = i + 1;
    lengthBytes[0] = data[i];
    int k = j + 1;
    lengthBytes[1] = data[j];
    int m = k + 1;
    int n = m + 1;
    // Masking with 0xFF reads the last three bytes as unsigned values from 0 to 255.
    this.header = new QueryHeader(ByteConverter.bytesToShort(lengthBytes), (short)(0xFF & data[k]), (short)(0xFF & data[m]), (short)(0xFF & data[n]));
    reader.setPosition(n + 1);
  }
}
