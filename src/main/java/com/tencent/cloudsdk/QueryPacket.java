/*
 * Builds a complete query packet around a QueryRequest whose header records the total packet size,
 * then appends a flag byte and the ClientIdManager client id in big-endian order.
 */
package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.utils.ClientIdManager;

public final class QueryPacket
  implements Packable
{
  private byte[] bytes;
  private QueryRequest request;
  private boolean flag;
  private String domain;
  
  public QueryPacket(short type, String domain, boolean flag)
  {
    this.domain = domain;
    QueryHeader header = new QueryHeader((short)packetLength());
    this.request = new QueryRequest(type, domain, header);
    this.flag = flag;
    // The buffer is allocated once and reused, so every pack call overwrites and returns the same
    // array.
    this.bytes = new byte[packetLength()];
  }
  
  // request bytes, then 4 zero bytes, a flag byte and the 4-byte client id
  private int packetLength()
  {
    return 9 + (7 + this.domain.length());
  }
  
  @Override
  public final byte[] pack()
  {
    byte[] request = this.request.pack();
    System.arraycopy(request, 0, this.bytes, 0, request.length);
    // i sits one past the request, so for "a.com" (a 12-byte request in a 21-byte packet) the flag
    // lands at index 16, the id fills 17 to 20, and 12 to 15 stay zero.
    int i = 1 + request.length;
    int flag;
    if (this.flag) {
      flag = 1;
    } else {
      flag = 0;
    }
    this.bytes[(i + 3)] = ((byte)flag);
    int clientId = ClientIdManager.getInstance().getClientId();
    byte[] idBytes = new byte[4];
    idBytes[3] = ((byte)(clientId & 0xFF));
    idBytes[2] = ((byte)(0xFF & clientId >> 8));
    idBytes[1] = ((byte)(0xFF & clientId >> 16));
    idBytes[0] = ((byte)(0xFF & clientId >> 24));
    int offset = i + 4;
    System.arraycopy(idBytes, 0, this.bytes, offset, idBytes.length);
    return this.bytes;
  }
}
