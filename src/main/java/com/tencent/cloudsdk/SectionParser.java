package com.tencent.cloudsdk;

public abstract interface SectionParser
{
  public abstract void a(PacketReader reader);
}
