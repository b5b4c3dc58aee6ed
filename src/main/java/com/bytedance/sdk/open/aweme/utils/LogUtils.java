/*
 * Writes warning and debug lines to the Android log, turning a null message into the text "null".
 */
package com.bytedance.sdk.open.aweme.utils;

import android.util.Log;

public class LogUtils {

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
