package com.elderex.j1yungame.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.crash.game.GameCrashReporter;

/**
 * Reports a non-fatal error: where it happened, its message and its category ("ClientException",
 * "ServerException", "GSDKException"), with the cause when there is one. It is logged and handed
 * to the crash reporter.
 */
public class PostExceptionUtil {
    private static final String LOG_TAG = TagUtil.buildTag("PostException");

    public static void postException(Context context, String where, String message, Throwable e, String category) {
        Log.e(LOG_TAG, category + " in " + where + ": " + message, e);
        GameCrashReporter.reportGameCrash(category, e == null ? "" : Log.getStackTraceString(e), where + ": " + message);
    }
}
