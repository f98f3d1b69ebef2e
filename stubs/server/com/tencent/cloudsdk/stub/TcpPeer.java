package com.tencent.cloudsdk.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A TCP stand-in on 127.0.0.1 (an ephemeral port), answering one connection at a time.
 */
abstract class TcpPeer {
    private final ServerSocket socket;

    TcpPeer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    abstract void answer(Socket client) throws IOException;

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the peer broke off: on to the next connection
            }
        }
    }
}
