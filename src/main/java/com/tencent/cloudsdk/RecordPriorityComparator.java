/*
 * Orders IP records by ascending getPriority value and treats equal priorities as equal, so a
 * stable sort keeps their incoming order.
 */
package com.tencent.cloudsdk;

import java.util.Comparator;

final class RecordPriorityComparator
  implements Comparator<IpRecord>
{
  private RecordPriorityComparator() {}
  
  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  RecordPriorityComparator(byte unused)
  {
    this();
  }
  
  @Override
  public final int compare(IpRecord first, IpRecord second)
  {
    if (first.getPriority() > second.getPriority()) {
      return 1;
    }
    return first.getPriority() < second.getPriority() ? -1 : 0;
  }
}
