/*
 * Runs one request over a TCP socket on its own thread: run connects, writes the payload, reads a
 * length-prefixed reply and reports each stage to the QueryListener. A non-empty reply goes to
 * onResponse; an empty reply or an I/O error goes to onFailure with a numeric code, and the
 * finally block closes and drops the socket.
 */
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
  private String host;
  private QueryListener listener;
  private byte[] payload;
  private Socket socket = null;
  private int timeout;
  private int port;
  
  public QueryTcpClient(String host, int port, int timeout, byte[] payload, QueryListener listener)
  {
    this.host = host;
    this.port = port;
    this.timeout = timeout;
    this.payload = payload;
    this.listener = listener;
  }
  
  // the first two bytes of the response hold its total length
  private static ByteArrayOutputStream readResponse(InputStream input)
    throws IOException
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[1000];
    // The expected length comes from the first two bytes of this first read; if the read returns 0
    // or -1, the output stays empty, which run reports as code 512.
    int total = input.read(buffer);
    if (total > 0)
    {
      byte[] lengthBytes = new byte[2];
      lengthBytes[0] = buffer[0];
      lengthBytes[1] = buffer[1];
      int expected = ByteConverter.bytesToUnsignedShort(lengthBytes);
      output.write(buffer, 0, total);
      int count;
      // Keeps reading until the byte count reaches the expected total or the stream ends; for a
      // length of 2500, reads of 1000, 1000 and 500 end the loop.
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
      // Closing a socket's input stream also closes the socket, so the finally block in run finds
      // it already closed.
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
      if (this.listener != null) {
        this.listener.onStart(this.host, this.port, startTime, threadId);
      }
      this.socket = new Socket();
      this.socket.connect(new InetSocketAddress(this.host, this.port), this.timeout);
      // Reads may block for twice the connect timeout before a SocketTimeoutException is thrown.
      this.socket.setSoTimeout(this.timeout * 2);
      if (this.listener != null) {
        this.listener.onConnected(System.currentTimeMillis() - startTime);
      }
      long sendStart = System.currentTimeMillis();
      OutputStream outputStream = this.socket.getOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
      dataOutputStream.write(this.payload);
      dataOutputStream.flush();
      if (this.listener != null) {
        this.listener.onSent(System.currentTimeMillis() - sendStart);
      }
      long receiveStart = System.currentTimeMillis();
      ByteArrayOutputStream response = readResponse(this.socket.getInputStream());
      if (this.listener != null) {
        this.listener.onReceived(System.currentTimeMillis() - receiveStart);
      }
      if (response.size() <= 0)
      {
        if (this.listener != null) {
          this.listener.onFailure(this.host, this.port, startTime, "Not data response.", 512, threadId);
        }
      }
      else if (this.listener != null)
      {
        this.listener.onResponse(this.host, this.port, startTime, response.toByteArray(), threadId);
        return;
      }
    }
    catch (UnknownHostException ex)
    {
      // UnknownHostException and SocketTimeoutException both extend IOException, so they must be
      // caught before it to get codes 1 and 1024 instead of 2048.
      if (this.listener != null) {
        this.listener.onFailure(this.host, this.port, startTime, ex.getMessage(), 1, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    catch (SocketTimeoutException ex)
    {
      if (this.listener != null) {
        this.listener.onFailure(this.host, this.port, startTime, ex.getMessage(), 1024, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    catch (IOException ex)
    {
      if (this.listener != null) {
        this.listener.onFailure(this.host, this.port, startTime, ex.getMessage(), 2048, threadId);
      }
      WnsClientLog.e("QueryTcpClient", ex.getMessage(), ex);
      return;
    }
    finally
    {
      // This runs after the returns as well, so the socket is closed on success and failure alike;
      // an error while closing is only logged.
      if ((this.socket != null) && (!this.socket.isClosed())) {
        try
        {
          this.socket.close();
        }
        catch (IOException closeException)
        {
          WnsClientLog.e("QueryTcpClient", closeException.getMessage(), closeException);
        }
      }
      this.socket = null;
    }
  }
}
