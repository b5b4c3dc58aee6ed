package com.bytedance.router.util;

import android.util.Log;

/**
 * Holds the router's debug flag and writes its error messages to the log.
 */
public class Logger {
    private static final String TAG = "SmartRouter";
    private static boolean debug;

    public static void setDebug(boolean open) {
        debug = open;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
