/*
 * Decrypts a string sent by the page. handle takes the data field and posts a DecryptTask to the
 * main looper. That task calls CJPayEncryptUtil.decrypt and reports success with a code and the
 * plaintext under data.value. Empty input ends the task without calling the callback.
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

@XBridgeMethod(name = "ttcjpay.decrypt")
class DecryptBridge : BaseXBridgeMethod() {
    /**
     * name reads through to bridgeName, so both report the same string.
     */
    override val name get() = this.bridgeName

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val bridgeName = "ttcjpay.decrypt"

    override fun handle(context: Context,  params: JSONObject, callback: ICJPayXBridgeCallback) {
        val cjPayRobustResult = PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "a25a7fe32e868169fd3d24eac8015fc6")
        if (cjPayRobustResult == null) {
            val encryptStr = params.optString("data")
            // The task runs later on the main thread, so handle returns before any result exists;
            // a missing data key gives an empty string, which the task drops silently.
            Handler(Looper.getMainLooper()).post(DecryptTask(encryptStr, callback))
        }
    }

    class DecryptTask(private val data: String, private val callback: ICJPayXBridgeCallback) : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "0a87534460c07c7192d85beac7f794ae")
            if (cjPayRobustResult == null) {
                if (TextUtils.isEmpty(data)) {
                    return
                }
                // Both key-related arguments are the fixed "x-bridge" label; nothing from the page
                // besides data affects decryption.
                val decryptStr = CJPayEncryptUtil.decrypt(data, "x-bridge", "x-bridge")
                val result = HashMap<String, Any>()
                try {
                    // Example: a decrypt result of "" gives code 1 and data.value ""; "abc" gives
                    // code 0 and data.value "abc".
                    result["code"] = if (decryptStr.isEmpty()) 1 else 0
                    val dataToMap = HashMap<String, Any>()
                    dataToMap.put("value", if (TextUtils.isEmpty(decryptStr)) "" else decryptStr)
                    result["data"] = dataToMap
                    callback.success(result)
                } catch (e: Exception) {
                    // A failure while building or sending the result is only logged, and the page
                    // gets no callback.
                    e.printStackTrace()
                }
            }
        }
    }
}
