/*
 * Serializes a query request as the five header bytes, a type byte, a domain length byte and the
 * domain text, so a domain of n characters gives 7 + n bytes.
 */
package com.tencent.cloudsdk;

public final class QueryRequest
  implements Packable
{
  private byte[] bytes;
  private QueryHeader header;
  private String domain;
  private short type;
  
  public QueryRequest(short type, String domain, QueryHeader header)
  {
    this.type = type;
    this.domain = domain;
    this.bytes = new byte[7 + this.domain.length()];
    this.header = header;
  }
  
  @Override
  public final byte[] pack()
  {
    this.bytes[5] = ((byte)this.type);
    this.bytes[6] = ((byte)this.domain.length());
    System.arraycopy(this.header.getBytes(), 0, this.bytes, 0, 5);
    System.arraycopy(this.domain.getBytes(), 0, this.bytes, 7, this.domain.length());
    return this.bytes;
  }
}
