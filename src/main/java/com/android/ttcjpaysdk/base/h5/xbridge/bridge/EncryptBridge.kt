/*
 * Encrypts a string sent by the page. handle reads data, public_key and isec_key and posts an
 * EncryptTask to the main looper. That task picks one of the two keys by
 * CJPayEncryptUtil.useIsecKey() and encrypts the data. It then sends success with a code, the
 * encryption version and the ciphertext under data.value. Empty input ends the task without
 * calling the callback.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.ttcjpaysdk.base.encrypt.CJPayEncryptUtil
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.encrypt")
class EncryptBridge : BaseXBridgeMethod() {
    override val name get() = this.bridgeName

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val bridgeName = "ttcjpay.encrypt"

    override fun handle(context: Context,  params: JSONObject, callback: ICJPayXBridgeCallback) {
        val cjPayRobustResult = PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "e2079802d7ad00df638f5e064ff903be")
        if (cjPayRobustResult == null) {
            val encryptStr = params.optString("data")
            val publicKey = params.optString("public_key")
            val isecKey = params.optString("isec_key")
            // Argument order is data, isecKey, publicKey to match the EncryptTask constructor, not
            // the order in which the keys were read.
            Handler(Looper.getMainLooper()).post(EncryptTask(encryptStr, isecKey, publicKey, callback))
        }
    }

    class EncryptTask(private val data: String, private val isecKey: String, private val publicKey: String,  private val callback: ICJPayXBridgeCallback) : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "26256d1b87d57921fed7b1a187afb521")
            if (cjPayRobustResult == null) {
                if (TextUtils.isEmpty(data)) {
                    return
                }
                // Only one key is used: publicKey when useIsecKey() is false, isecKey when it is
                // true; the other is ignored even if the page sent it.
                val key = if (!CJPayEncryptUtil.useIsecKey()) {
                    publicKey
                } else {
                    isecKey
                }
                val encryptStr = CJPayEncryptUtil.encrypt(data, key, "x-bridge")
                val result = HashMap<String, Any>()
                try {
                    // Example: an empty ciphertext gives code 1 and data.value ""; a non-empty one
                    // gives code 0 with that string as the value.
                    result["code"] = if (encryptStr.isEmpty()) 1 else 0
                    // The version is read when the task runs on the main thread, not when handle
                    // was called.
                    result["version"] = CJPayEncryptUtil.getEncryptVersion()
                    // This local map shadows the data field, so from here on data means the result
                    // map and the input string is no longer reachable by that name.
                    val data = HashMap<String, Any>()
                    data.put("value", if (TextUtils.isEmpty(encryptStr)) "" else encryptStr)
                    result["data"] = data
                    callback.success(result)
                } catch (e: Exception) {
                    // Errors while building or sending the result are only logged; the page then
                    // receives no callback.
                    e.printStackTrace()
                }
            }
        }
    }
}
