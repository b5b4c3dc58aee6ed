/*
 * Converts a bridge map into a JSONObject, giving an empty JSONObject instead of throwing when
 * conversion fails.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.utils

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.toObjectMap
import org.json.JSONObject

object ReadableMapUtils {

    fun toJSONObject(params: XReadableMap): JSONObject {
        return try {
            JSONObject(params.toObjectMap())
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
