package com.tencent.cloudsdk.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MNA name query server (QueryTcpClient's TCP peer; no address for it is in the
 * sources), on 127.0.0.1. It decodes QueryPacket's frame (5-byte header, type, domain length and domain,
 * 4 zero bytes, flag, 4-byte client id) and answers from the records it was given: a 5-byte header,
 * result (0 found, 1 unknown domain), ttl, the client id, 4 zero bytes, the count of records and each
 * record (IPv4, port, priority, 2 zero bytes).
 */
public final class NameServer extends TcpPeer {
    public static final int TTL = 300;
    private final Map<String, List<byte[]>> records = new ConcurrentHashMap<>();

    public NameServer() throws IOException {
    }

    public void add(String domain, String ip, int port, int priority) throws IOException {
        byte[] record = new byte[10];
        System.arraycopy(InetAddress.getByName(ip).getAddress(), 0, record, 0, 4);
        record[4] = (byte) (port >> 8);
        record[5] = (byte) port;
        record[6] = (byte) (priority >> 8);
        record[7] = (byte) priority;
        records.computeIfAbsent(domain, d -> new CopyOnWriteArrayList<>()).add(record);
    }

    @Override
    void answer(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        byte[] frame = new byte[in.readUnsignedShort()];
        in.readFully(frame, 2, frame.length - 2);
        int length = frame[6] & 0xFF;
        String domain = new String(frame, 7, length, StandardCharsets.US_ASCII);
        int clientId = ByteBuffer.wrap(frame, 12 + length, 4).getInt();
        List<byte[]> found = records.get(domain);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeByte(found == null ? 1 : 0);
        out.writeInt(TTL);
        out.writeInt(clientId);
        out.writeInt(0);
        out.writeByte(found == null ? 0 : found.size());
        for (byte[] record : found == null ? List.<byte[]>of() : found) {
            out.write(record);
        }
        DataOutputStream reply = new DataOutputStream(client.getOutputStream());
        reply.writeShort(5 + body.size());
        reply.write(new byte[] {5, frame[3], frame[4]});
        reply.write(body.toByteArray());
        reply.flush();
    }
}
