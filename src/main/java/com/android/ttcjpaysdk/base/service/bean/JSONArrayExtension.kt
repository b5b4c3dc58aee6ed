package com.android.ttcjpaysdk.base.service.bean

import org.json.JSONArray

/**
 * Appends each element, as a string, to out.
 */
fun JSONArray.toStringList(out: MutableList<String>) {
    for (i in 0 until length()) {
        out.add(optString(i))
    }
}
