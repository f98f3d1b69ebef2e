package com.tencent.cloudsdk;

/**
 * A stored socket task: the host and port a TSocket connection goes to.
 */
public final class SocketTask {
    public final String host;
    public final int port;

    SocketTask(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
