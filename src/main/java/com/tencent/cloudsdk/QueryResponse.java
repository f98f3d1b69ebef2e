/*
 * Holds the fields of a parsed query reply: the header, result code, ttl, client id and record
 * list. It only stores and returns values, checking nothing, so getRecords hands back the same
 * list that setRecords received.
 */
package com.tencent.cloudsdk;

import java.util.List;

public final class QueryResponse
{
  private int ttl;
  private QueryHeader header;
  private int resultCode;
  private List records;
  private int clientId;
  
  public final int getTtl()
  {
    return this.ttl;
  }
  
  public final QueryHeader getHeader()
  {
    return this.header;
  }
  
  public final int getResultCode()
  {
    return this.resultCode;
  }
  
  public final List getRecords()
  {
    return this.records;
  }
  
  public final int getClientId()
  {
    return this.clientId;
  }
  
  public final void setTtl(int value)
  {
    this.ttl = value;
  }
  
  public final void setHeader(QueryHeader header)
  {
    this.header = header;
  }
  
  public final void setResultCode(int value)
  {
    this.resultCode = value;
  }
  
  public final void setRecords(List records)
  {
    this.records = records;
  }
  
  public final void setClientId(int value)
  {
    this.clientId = value;
  }
}
