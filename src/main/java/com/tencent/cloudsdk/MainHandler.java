package com.tencent.cloudsdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's handler. Its looper runs on a background thread of its own: the reports do socket I/O there.
 */
public final class MainHandler {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("cloudsdk");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
