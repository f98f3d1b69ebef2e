package com.tencent.cloudsdk.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent SDK's report server (AbstractReportTool's TCP peer), on 127.0.0.1. It decodes
 * KeyValueReporter's frames (2-byte length, key=value&...) and BinaryReporter's batches (2 zero bytes,
 * 2-byte count, 8-byte time, key=value frames), keeps the records, and replies with their 2-byte count.
 */
public final class ReportServer extends TcpPeer {
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<>();
    public final List<Long> batchTimes = new CopyOnWriteArrayList<>();

    public ReportServer() throws IOException {
    }

    /** The report_server setting (host:port) that points AbstractReportTool here. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    @Override
    void answer(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        int length = in.readUnsignedShort();
        int count = 1;
        if (length > 0) {
            records.add(decode(in, length));
        } else {
            count = in.readUnsignedShort();
            batchTimes.add(in.readLong());
            for (int i = 0; i < count; i++) {
                records.add(decode(in, in.readUnsignedShort()));
            }
        }
        client.getOutputStream().write(new byte[] {(byte) (count >> 8), (byte) count});
    }

    private static Map<String, String> decode(DataInputStream in, int length) throws IOException {
        byte[] text = new byte[length];
        in.readFully(text);
        Map<String, String> record = new HashMap<>();
        for (String pair : new String(text, StandardCharsets.UTF_8).split("&")) {
            int split = pair.indexOf('=');
            record.put(pair.substring(0, split), pair.substring(split + 1));
        }
        return record;
    }
}
