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
    this.b.setPosition(0);
    this.b.setData(data);
    this.c = new HeaderParser();
    this.d = new ResultFieldsParser();
    this.e = new RecordListParser();
    this.a.add(this.d);
    this.a.add(new ReservedBytesParser());
    this.a.add(this.e);
  }
  
  @Override
  public final Object parse()
  {
    for (SectionParser step : this.a) {
      step.parse(this.b);
    }
    QueryResponse response = new QueryResponse();
    response.setRecords(this.e.getRecords());
    response.setResultCode(this.d.getResultCode());
    response.setHeader(this.c.a);
    response.setTtl(this.d.getTtl());
    response.setClientId(this.d.getClientId());
    return response;
  }
  
  @Override
  public final QueryHeader parseHeader()
  {
    this.c.parse(this.b);
    return this.c.a;
  }
}
