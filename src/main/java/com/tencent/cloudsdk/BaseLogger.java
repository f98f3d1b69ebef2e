package com.tencent.cloudsdk;

/**
 * A log sink: writes one line at a level (1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 fatal).
 */
public abstract class BaseLogger {
    protected abstract void println(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr);
}
