package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.List;

public final class QueryResponseParser
  implements ResponseParser
{
  protected List<SectionParser> a = new ArrayList();
  private HeaderParser c;
  private PacketReader b = new PacketReader();
  private ResultFieldsParser d;
  private RecordListParser e;
  
  public QueryResponseParser(byte[] data)
  {
    this.b.a(0);
    this.b.a(data);
    this.c = new HeaderParser();
    this.d = new ResultFieldsParser();
    this.e = new RecordListParser();
    this.a.add(this.d);
    this.a.add(new ReservedBytesParser());
    this.a.add(this.e);
  }
  
  @Override
  public final Object b()
  {
    for (SectionParser step : this.a) {
      step.a(this.b);
    }
    QueryResponse response = new QueryResponse();
    response.a(this.e.a());
    response.a(this.d.c());
    response.a(this.c.a);
    response.b(this.d.b());
    response.c(this.d.a());
    return response;
  }
  
  @Override
  public final QueryHeader a()
  {
    this.c.a(this.b);
    return this.c.a;
  }
}
