/*
 * Writes SDK log records to the Android system log; the thread and timestamp arguments are
 * ignored.
 */
package com.tencent.cloudsdk;

import android.util.Log;

public final class AndroidLogger extends BaseLogger {

    public static final AndroidLogger instance = new AndroidLogger();

    @Override
    protected final void println(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        // Levels 1, 2, 4, 8 and 16 go to verbose, debug, info, warn and error; 32 also goes to
        // error, and any other level prints nothing.
        switch(level) {
            case 1:
                Log.v(tag, msg, tr);
                break;

            case 2:
                Log.d(tag, msg, tr);
                break;

            case 4:
                Log.i(tag, msg, tr);
                break;

            case 8:
                Log.w(tag, msg, tr);
                break;

            case 16:
                Log.e(tag, msg, tr);
                break;

            case 32:
                Log.e(tag, msg, tr);
                break;
        }
    }

}
