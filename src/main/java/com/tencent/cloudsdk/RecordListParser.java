/*
 * Parses a count byte followed by that many 10-byte IP records from the shared reader, then sorts
 * them so the lowest priority value comes first.
 */
package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordListParser
  implements SectionParser
{
  private static RecordPriorityComparator comparator = new RecordPriorityComparator((byte)0);
  private List<IpRecord> records;
  private short count;
  
  public final List<IpRecord> getRecords()
  {
    return this.records;
  }
  
  @Override
  public final void parse(PacketReader reader)
  {
    byte[] data = reader.getData();
    int i = reader.getPosition();
    // The count is read unsigned, so it ranges from 0 to 255.
    this.count = ((short)(0xFF & data[i]));
    this.records = new ArrayList();
    int position = i + 1;
    // each record takes 10 bytes
    for (short s = 0; s < this.count; s = (short)(s + 1))
    {
      // A record that would run past the data is skipped, and since position then stops advancing,
      // every later record is skipped too; with count 3 but room for only two records, the list
      // gets two and position ends 21 bytes after the count byte.
      if (10 + position <= data.length)
      {
        byte[] recordBytes = new byte[10];
        System.arraycopy(data, position, recordBytes, 0, 10);
        IpRecord record = new IpRecord(recordBytes);
        this.records.add(record);
        position += 10;
      }
    }
    reader.setPosition(position);
    Collections.sort(this.records, comparator);
  }
}
