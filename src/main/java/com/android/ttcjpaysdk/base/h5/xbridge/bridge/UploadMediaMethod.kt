/*
 * Bridges the page call ttcjpay.uploadMedia to JsbRegistry.mediaUploadHelper.upload. handle reads
 * file_path, header, params, public_key, isec_key, compress_limit and url and passes them on. It
 * also passes an UploadMediaCallback that wraps the page's callback and the caller's Context. The
 * result handed to UploadMediaCallback.a(bridgeResult) becomes a success map with code, msg and
 * data, or a fail map with only code and msg.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.android.ttcjpaysdk.base.h5.jsb.JsbRegistry
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.uploadMedia")
class UploadMediaMethod : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    override val name: String
        get() = "ttcjpay.uploadMedia"

    override fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        if (PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "28bdd5bf92c90d92502c3abfb3def089") != null) {
            return
        }
        var filePath = ""
        var header = ""
        var requestParams = ""
        var publicKey = ""
        var isecKey = ""
        var compressLimit = 0
        var url = ""
        try {
            filePath = params.optString("file_path")
            header = params.optString("header")
            requestParams = params.optString("params")
            publicKey = params.optString("public_key")
            isecKey = params.optString("isec_key")
            // optInt gives 0 for a missing or non-numeric compress_limit, matching the initial
            // value above.
            compressLimit = params.optInt("compress_limit")
            url = params.optString("url")
        } catch (e: Exception) {
            // values not read yet keep their defaults
        }
        JsbRegistry.mediaUploadHelper.upload(UploadMediaCallback(callback, context), filePath, header, requestParams, publicKey, isecKey, compressLimit, url)
    }

    class UploadMediaCallback(private val callback: ICJPayXBridgeCallback, private val context: Context) : com.bytedance.sdk.bridge.model.d {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null;
        }

        override fun a(bridgeResult: com.bytedance.sdk.bridge.model.b) {
            if (PatchProxy.proxy(arrayOf(bridgeResult), this, changeQuickRedirect, false, "66ec2e1f8b198ba942ffaf8bfa198a80") != null) {
                return
            }
            // Only a() equal to 0 counts as success; every other value goes to fail, and the fail
            // map leaves out c().
            if (bridgeResult.a() == 0) {
                callback.success(mapOf("code" to bridgeResult.a(), "msg" to bridgeResult.b(), "data" to bridgeResult.c()))
            } else {
                callback.fail(mapOf("code" to bridgeResult.a(), "msg" to bridgeResult.b()))
            }
        }

        /**
         * Supplies the Activity only when the stored Context is one. For any other Context, such
         * as an application context, it returns null.
         */
        override fun d(): Activity? {
            return if (context is Activity) {
                context
            } else {
                null
            }
        }

        /**
         * Neither a WebView nor a b() object is supplied; both overrides return null, so the
         * upload side gets only the Activity from d().
         */
        override fun a(): WebView? {
            return null
        }

        override fun b(): com.bytedance.sdk.bridge.js.webview.a_2? {
            return null
        }
    }
}
