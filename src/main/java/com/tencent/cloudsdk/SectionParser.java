package com.tencent.cloudsdk;

public abstract interface SectionParser
{
  public abstract void parse(PacketReader reader);
}
