/*
 * Logs crash-report failures with their stack trace at error level.
 */
package com.bytedance.crash.util;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "CrashReport";

    public static void log(Throwable e) {
        Log.e(TAG, "crash report failed", e);
    }
}
