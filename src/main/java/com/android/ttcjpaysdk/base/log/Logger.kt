/*
 * Thin wrapper over android.util.Log whose calls can fail fast when the app is debuggable.
 */
package com.android.ttcjpaysdk.base.log

import android.content.pm.ApplicationInfo
import android.util.Log
import com.android.ttcjpaysdk.base.AppContextHolder

object Logger {
    @JvmStatic
    fun debug(tag: String, msg: String, throwIfDebug: Boolean) = log(Log.DEBUG, tag, msg, throwIfDebug)

    @JvmStatic
    fun info(tag: String, msg: String, throwIfDebug: Boolean) = log(Log.INFO, tag, msg, throwIfDebug)

    @JvmStatic
    fun warn(tag: String, msg: String, throwIfDebug: Boolean) = log(Log.WARN, tag, msg, throwIfDebug)

    @JvmStatic
    fun error(tag: String, msg: String, throwIfDebug: Boolean) = log(Log.ERROR, tag, msg, throwIfDebug)

    /**
     * A call flagged throwIfDebug is a misuse (e.g. no tag): a debuggable app fails on it at once.
     */
    private fun log(priority: Int, tag: String, msg: String, throwIfDebug: Boolean) {
        // Until applicationContext is set, flags is 0, so no call throws, even a flagged one.
        val flags = AppContextHolder.applicationContext?.applicationInfo?.flags ?: 0
        // The infix and binds tighter than !=, so this tests the debuggable bit; an app that is
        // not debuggable logs a flagged call instead of throwing.
        if (throwIfDebug && flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            throw IllegalArgumentException("bad log call: $msg")
        }
        Log.println(priority, tag, msg)
    }
}
