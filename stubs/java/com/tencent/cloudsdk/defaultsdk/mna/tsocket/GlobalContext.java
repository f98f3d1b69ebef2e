package com.tencent.cloudsdk.defaultsdk.mna.tsocket;

import android.content.Context;

/**
 * Stand-in for the MNA SDK's default implementation (not in the sources): keeps the application context
 * that the facade com.tencent.cloudsdk.tsocket.GlobalContext hands in.
 */
public final class GlobalContext {
    private static volatile Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
