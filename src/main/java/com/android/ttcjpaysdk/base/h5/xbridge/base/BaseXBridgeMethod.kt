package com.android.ttcjpaysdk.base.h5.xbridge.base

import android.content.Context
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.h5.xbridge.utils.ReadableMapUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.ies.xbridge.XReadableMap
import org.json.JSONObject

/**
 * Base of the "ttcjpay.*" bridge methods. The host calls handle with its parameter map; a method
 * implements either handle or invoke on the parameters as JSONObject and answers through the callback.
 * The method's name is [name]; a method may give it as methodName or bridgeName instead.
 */
abstract class BaseXBridgeMethod {
    open val name: String
        get() = methodName
    open val methodName: String
        get() = bridgeName
    open val bridgeName: String
        get() = ""

    fun handle(context: Context, params: XReadableMap, callback: ICJPayXBridgeCallback) {
        if (AppContextHolder.applicationContext == null) {
            AppContextHolder.applicationContext = context.applicationContext
        }
        handle(context, ReadableMapUtils.toJSONObject(params), callback)
    }

    open fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        invoke(context, params, callback)
    }

    open fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
    }
}
