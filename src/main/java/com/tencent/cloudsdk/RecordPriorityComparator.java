package com.tencent.cloudsdk;

import java.util.Comparator;

final class RecordPriorityComparator
  implements Comparator<IpRecord>
{
  private RecordPriorityComparator() {}
  
  RecordPriorityComparator(byte unused)
  {
    this();
  }
  
  @Override
  public final int compare(IpRecord first, IpRecord second)
  {
    if (first.d() > second.d()) {
      return 1;
    }
    return first.d() < second.d() ? -1 : 0;
  }
}
