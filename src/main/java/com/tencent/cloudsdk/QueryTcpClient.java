package com.tencent.cloudsdk;

import com.tencent.cloudsdk.common.record.debug.WnsClientLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class QueryTcpClient
  extends Thread
{
  private String b;
  private QueryListener e;
  private byte[] d;
  private Socket a = null;
  private int f;
  private int c;
  
  public QueryTcpClient(String host, int port, int timeout, byte[] payload, QueryListener listener)
  {
    this.b = host;
    this.c = port;
    this.f = timeout;
    this.d = payload;
    this.e = listener;
  }
  
  // the first two bytes of the response hold its total length
  private static ByteArrayOutputStream readResponse(InputStream input)
    throws IOException
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[1000];
    int total = input.read(buffer);
    if (total > 0)
    {
      byte[] lengthBytes = new byte[2];
      lengthBytes[0] = buffer[0];
      lengthBytes[1] = buffer[1];
      int expected = ByteConverter.bytesToUnsignedShort(lengthBytes);
      output.write(buffer, 0, total);
      int count;
      for (; total < expected; total += count)
      {
        count = input.read(buffer);
        if (count <= 0) {
          break;
        }
        output.write(buffer, 0, count);
      }
    }
    if (input != null) {
      input.close();
    }
    return output;
  }
  
  @Override
  public final void run()
  {
    long threadId = Thread.currentThread().getId();
    long startTime = System.currentTimeMillis();
    try
    {
      if (this.e != null) {
        this.e.onStart(this.b, this.c, startTime, threadId);
      }
      this.a = new Socket();
      this.a.connect(new InetSocketAddress(this.b, this.c), this.f);
      this.a.setSoTimeout(this.f * 2);
      if (this.e != null) {
        this.e.onConnected(System.currentTimeMillis() - startTime);
      }
      long sendStart = System.currentTimeMillis();
      OutputStream outputStream = this.a.getOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
      dataOutputStream.write(this.d);
      dataOutputStream.flush();
      if (this.e != null) {
        this.e.onSent(System.currentTimeMillis() - sendStart);
      }
      long receiveStart = System.currentTimeMillis();
      ByteArrayOutputStream response = readResponse(this.a.getInputStream());
      if (this.e != null) {
        this.e.onReceived(System.currentTimeMillis() - receiveStart);
      }
      if (response.size() <= 0)
      {
        if (this.e != null) {
          this.e.onFailure(this.b, this.c, startTime, "Not data response.", 512, threadId);
        }
      }
      else if (this.e != null)
      {
        this.e.onResponse(this.b, this.c, startTime, response.toByteArray(), threadId);
        return;
      }
    }
    catch (UnknownHostException ex)
    {
      if (this.e != null) {
        this.e.onFailure(this.b, this.c, startTime, ex.getMessage(), 1, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    catch (SocketTimeoutException ex)
    {
      if (this.e != null) {
        this.e.onFailure(this.b, this.c, startTime, ex.getMessage(), 1024, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    catch (IOException ex)
    {
      if (this.e != null) {
        this.e.onFailure(this.b, this.c, startTime, ex.getMessage(), 2048, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    finally
    {
      if ((this.a != null) && (!this.a.isClosed())) {
        try
        {
          this.a.close();
        }
        catch (IOException closeException)
        {
          WnsClientLog.e("QueryTcpClient", closeException.getMessage(), closeException);
        }
      }
      this.a = null;
    }
  }
}
