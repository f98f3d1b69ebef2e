/*
 * Skips four reserved bytes by advancing the reader's position without reading them.
 */
package com.tencent.cloudsdk;

public final class ReservedBytesParser
  implements SectionParser
{
  private int length = 4;
  
  @Override
  public final void parse(PacketReader reader)
  {
    reader.setPosition(reader.getPosition() + this.length);
  }
}
