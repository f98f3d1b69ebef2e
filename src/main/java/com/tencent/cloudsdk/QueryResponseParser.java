package com.tencent.cloudsdk;

import java.util.ArrayList;
import java.util.List;

public final class QueryResponseParser
  implements ResponseParser
{
  protected List<SectionParser> steps = new ArrayList();
  private HeaderParser headerParser;
  private PacketReader reader = new PacketReader();
  private ResultFieldsParser resultFieldsParser;
  private RecordListParser recordListParser;
  
  public QueryResponseParser(byte[] data)
  {
    this.reader.setPosition(0);
    this.reader.setData(data);
    this.headerParser = new HeaderParser();
    this.resultFieldsParser = new ResultFieldsParser();
    this.recordListParser = new RecordListParser();
    this.steps.add(this.resultFieldsParser);
    this.steps.add(new ReservedBytesParser());
    this.steps.add(this.recordListParser);
  }
  
  @Override
  public final Object parse()
  {
    for (SectionParser step : this.steps) {
      step.parse(this.reader);
    }
    QueryResponse response = new QueryResponse();
    response.setRecords(this.recordListParser.getRecords());
    response.setResultCode(this.resultFieldsParser.getResultCode());
    response.setHeader(this.headerParser.header);
    response.setTtl(this.resultFieldsParser.getTtl());
    response.setClientId(this.resultFieldsParser.getClientId());
    return response;
  }
  
  @Override
  public final QueryHeader parseHeader()
  {
    this.headerParser.parse(this.reader);
    return this.headerParser.header;
  }
}
