package com.valrotec.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the provider's TCP login peer that the app's connection test reaches: reads one JSON line
 * per connection, answers it as the provider's act of that name would, one line back.
 */
public final class LinePeer extends Thread {
    private final ServerSocket socket;
    private final ProviderServer server;

    public LinePeer(ProviderServer server, int port) throws IOException {
        this.server = server;
        this.socket = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        setDaemon(true);
        start();
    }

    public void run() {
        while (!socket.isClosed()) {
            try (Socket peer = socket.accept()) {
                String line = new BufferedReader(new InputStreamReader(peer.getInputStream(),
                        StandardCharsets.UTF_8)).readLine();
                StringBuilder form = new StringBuilder();
                Matcher m = Pattern.compile("\"(\\w+)\":\"([^\"]*)\"").matcher(line == null ? "" : line);
                String act = null;
                while (m.find()) {
                    act = m.group(1).equals("act") ? m.group(2) : act;
                    form.append(form.length() > 0 ? "&" : "").append(m.group(1)).append('=')
                            .append(URLEncoder.encode(m.group(2), StandardCharsets.UTF_8));
                }
                OutputStream out = peer.getOutputStream();
                out.write((server.act(act, form.toString()) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // closed
            }
        }
    }

    public void close() throws IOException, InterruptedException {
        socket.close();
        join(5000);
    }
}
