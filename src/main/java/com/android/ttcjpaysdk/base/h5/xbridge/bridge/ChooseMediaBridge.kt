/*
 * Exposes a web bridge method that reads media-picking options from the request JSON and passes
 * them, with a result adapter, to MediaUploadHelper.chooseMedia. The adapter, ChooseMediaCallback,
 * keeps the caller's ICJPayXBridgeCallback and the invoking Context. When it receives a result, it
 * turns that result into a map and sends it to either success or fail. The same Context is
 * returned from d() as an Activity, so a non-Activity context makes d() return null.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.h5.jsb.JsbRegistry.MediaUploadHelper
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(
    name = "ttcjpay.chooseMedia"
)
class ChooseMediaBridge : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val methodName: String = "ttcjpay.chooseMedia"
    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // When the patch hook returns non-null, invoke returns before reading any parameter.
        if (PatchProxy.proxy(
                arrayOf(context, params, callback), this,
                changeQuickRedirect, false, "5319bdf69a96bc3304364585183974fa"
            ) != null
        ) {
            return
        }
        // Defaults stand for missing keys: optString yields an empty string and optInt yields 0,
        // so an absent compress_size reaches chooseMedia as 0.
        var cameraType = ""
        var sourceType = ""
        var compressSize = 0
        var saveToDcim = ""
        try {
            cameraType = params.optString("camera_type")
            sourceType = params.optString("source_type")
            compressSize = params.optInt("compress_size")
            saveToDcim = params.optString("save_to_dcim")
        } catch (e: Exception) {
        }
        MediaUploadHelper.chooseMedia(
            ChooseMediaCallback(callback, context),
            cameraType,
            sourceType,
            compressSize,
            saveToDcim
        )
    }

    class ChooseMediaCallback(
        private val callback: ICJPayXBridgeCallback,
        private val context: Context
    ) : com.bytedance.sdk.bridge.model.d {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Only the success branch adds a data entry; a non-zero code such as 1 sends just code and
         * msg to fail.
         */
        override fun a(bridgeResult: com.bytedance.sdk.bridge.model.b) {
            if (PatchProxy.proxy(
                    arrayOf(bridgeResult), this,
                    changeQuickRedirect, false, "d5e0e9e1ea4bef110a4db9621e14a8f8"
                ) != null
            ) {
                return
            }
            // code 0 means success and carries the picked media as data
            if (bridgeResult.a() == 0) {
                val msParam = mapOf(
                    "code" to bridgeResult.a(),
                    "msg" to bridgeResult.b(),
                    "data" to bridgeResult.c()
                )
                callback.success(msParam)
            } else {
                val msParam = mapOf("code" to bridgeResult.a(), "msg" to bridgeResult.b())
                callback.fail(msParam)
            }
        }

        override fun d(): Activity? {
            // The as? cast yields null rather than throwing when the Context is not an Activity.
            return context as? Activity
        }

        /**
         * No WebView is supplied here, and b() likewise returns null.
         */
        override fun a(): WebView? {
            return null
        }

        override fun b(): com.bytedance.sdk.bridge.js.webview.a_2? {
            return null
        }

    }
}
