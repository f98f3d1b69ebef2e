package com.tencent.cloudsdk.defaultsdk.mna.tsocket;

import com.tencent.cloudsdk.LogDispatcher;

/**
 * Stand-in for the MNA SDK's default TSocket entry (not in the sources): its debug hook logs that it ran.
 */
public final class TSocketMain {
    public static void test() {
        LogDispatcher.log("TSocketMain", "test");
    }
}
