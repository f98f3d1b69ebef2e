package com.tencent.cloudsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The socket tasks in memory, loaded from {@link ConfigStore} on {@link MainHandler} when the SDK starts.
 */
public final class SocketTaskCache {
    static final AtomicBoolean loadPending = new AtomicBoolean(false);
    static final List<SocketTask> tasks = new CopyOnWriteArrayList<SocketTask>();

    /**
     * A new cache starts empty.
     */
    SocketTaskCache() {
        tasks.clear();
    }

    static void init() {
        if (loadPending.compareAndSet(false, true)) {
            MainHandler.handler.post(new CacheLoadTask((byte) 0));
        }
    }

    static void addTask(SocketTask task) {
        tasks.add(task);
    }

    static void onLoaded() {
        LogDispatcher.log("SocketTaskCache", tasks.size() + " socket tasks loaded");
    }
}
