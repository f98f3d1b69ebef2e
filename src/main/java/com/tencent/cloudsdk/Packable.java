/*
 * Implemented by objects that build their own byte encoding on request, as QueryRequest and
 * QueryPacket do.
 */
package com.tencent.cloudsdk;

public abstract interface Packable
{
  public abstract byte[] pack();
}
