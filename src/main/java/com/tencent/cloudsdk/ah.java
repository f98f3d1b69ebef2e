package com.tencent.cloudsdk;

import java.util.Comparator;

final class ah
  implements Comparator<bd>
{
  private ah() {}
  
  ah(byte unused)
  {
    this();
  }
  
  @Override
  public final int compare(bd first, bd second)
  {
    if (first.d() > second.d()) {
      return 1;
    }
    return first.d() < second.d() ? -1 : 0;
  }
}
