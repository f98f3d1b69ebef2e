package com.tencent.cloudsdk;

public final class ReservedBytesParser
  implements SectionParser
{
  private int a = 4;
  
  @Override
  public final void a(PacketReader reader)
  {
    reader.a(reader.b() + this.a);
  }
}
