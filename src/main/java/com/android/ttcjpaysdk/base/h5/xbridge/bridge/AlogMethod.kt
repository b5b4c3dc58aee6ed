/*
 * Forwards a log line sent by a web page as ttcjpay.alog to Logger, at the level named in params.
 * handle maps INFO, WARN and ERROR to their Logger calls. Any other level, including a missing
 * one, goes to debug. The callback is never called.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.log.Logger
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.alog")
class AlogMethod : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    override val name: String
        get() = "ttcjpay.alog"

    override fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        if (PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "c7c5d1dc092dcdce3796f0290bc29877") != null) {
            return
        }
        val level = params.optString("level")
        val tag = params.optString("tag")
        val msg = params.optString("log")
        // The third Logger argument is true exactly when tag is empty or absent, because optString
        // yields an empty string for a missing key.
        val isThrowIfDebug = TextUtils.isEmpty(tag)
        when (level) {
            "INFO" -> Logger.info(tag, msg, isThrowIfDebug)
            "WARN" -> Logger.warn(tag, msg, isThrowIfDebug)
            "ERROR" -> Logger.error(tag, msg, isThrowIfDebug)
            else -> Logger.debug(tag, msg, isThrowIfDebug)
        }
    }
}
