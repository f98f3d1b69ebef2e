package com.tencent.cloudsdk.common.utils;

import java.security.SecureRandom;

/**
 * Stand-in for the WNS common library's client id: one random id for the client while the process lives.
 */
public final class ClientIdManager {
    private static final ClientIdManager instance = new ClientIdManager();
    private final int clientId = new SecureRandom().nextInt();

    public static ClientIdManager getInstance() {
        return instance;
    }

    public int getClientId() {
        return clientId;
    }
}
