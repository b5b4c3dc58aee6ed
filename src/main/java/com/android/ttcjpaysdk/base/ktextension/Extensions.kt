/*
 * Helpers to find a context's Activity and to put into JSON without throwing.
 */
package com.android.ttcjpaysdk.base.ktextension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import org.json.JSONException
import org.json.JSONObject

/**
 * The Activity this context is or wraps, or null.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Unwraps nested ContextWrappers; reaching a base context that is not a wrapper ends the
    // search with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun JSONObject.safePut(key: String, value: Any?) {
    try {
        put(key, value)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
