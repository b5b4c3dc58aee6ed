/*
 * Handles the page call registered as ttcjpay.closeCallback. It reads ten string fields from the
 * params object and passes them, unchanged and in a fixed order, to
 * JsBridgeHandler.executeCloseAndCallback, which does the actual work. The handler is built with
 * the nested NoOpViewCallback, so any view request it makes through that interface has no effect,
 * and any query it makes gets an empty default. The bridge callback is used only when an exception
 * escapes. Each method first hands its arguments to PatchProxy.proxy and runs its own body only
 * when that call does not return a non-null result.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.h5.bean.H5InitStatisticsBean
import com.android.ttcjpaysdk.base.h5.bean.WebViewInfoBean
import com.android.ttcjpaysdk.base.h5.jsb.JsBridgeHandler
import com.android.ttcjpaysdk.base.h5.view.H5WebViewCallback
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.bridge.model.d
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * The annotation name and bridgeName below carry the same string, so both must change together.
 */
@XBridgeMethod(name = "ttcjpay.closeCallback")
class CloseCallbackBridge : BaseXBridgeMethod() {

    /**
     * Static slot passed to every PatchProxy.proxy call made by the outer class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // A non-null result means the call was taken over through PatchProxy, so the whole body
        // below is skipped; handle returns Unit, so nothing is read from that result.
        val cjPayRobustResult = PatchProxy.proxy(
            arrayOf(
                context,
                params,
                callback
            ), this, changeQuickRedirect, false, "fb4283a71fd747eb33c4868108f40366"
        )
        if (cjPayRobustResult == null) {
            try {
                // Absent keys fall back to an empty string, e.g. params {"code":"0"} gives code
                // "0" while service, data and the rest are "".
                val service = params.optString("service", "")
                val code = params.optString("code", "")
                val data = params.optString("data", "")
                val amount = params.optString("amount", "")
                val successDesc = params.optString("success_desc", "")
                val failDesc = params.optString("fail_desc", "")
                val callbackId = params.optString("callback_id", "")
                val ext = params.optString("ext", "")
                val style = params.optString("style", "")
                val payToken = params.optString("pay_token", "")

                // 只有 Activity 才能执行关闭和回调
                if (context !is Activity) {
                    // Non-Activity contexts stop here without calling the callback, so the page
                    // receives neither success nor failure.
                    return
                }

                // 创建临时的 NoOp ViewCallback 来调用 JsBridgeHandler
                val noOpCallback = NoOpViewCallback()
                // The handler is built fresh on every call with the no-op view callback, so any
                // request it makes through that callback does nothing and its queries get null, 0,
                // "" or false.
                val jsBridgeHandler = JsBridgeHandler(context, noOpCallback)

                // 调用 JsBridgeHandler 的 executeCloseAndCallback 方法
                jsBridgeHandler.executeCloseAndCallback(
                    service,
                    code,
                    data,
                    amount,
                    successDesc,
                    failDesc,
                    callbackId,
                    ext,
                    style,
                    payToken
                )
            } catch (e: Exception) {
                // 内部异常不向外抛出，页面收到失败回调
                callback.fail(mapOf())
            }
        }
    }

    override val bridgeName: String get() {
        return "ttcjpay.closeCallback"
    }

    /**
     * 空实现的 ViewCallback，仅用于工具方法调用
     */
    class NoOpViewCallback : H5WebViewCallback {

        /**
         * Separate static slot for the nested class's own PatchProxy calls; the outer class's slot
         * does not reach these methods.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Reports no host (null); getAppId and getMerchantId likewise give null, and both
         * init-time getters give 0.
         */
        override fun getHostInfo(): AppContextHolder? = null

        override fun closeWebView(disableAnimation: Int) {
            // no-op
        }

        override fun closeWebviews(idList: MutableList<String>) {
            // A non-null PatchProxy result returns early; otherwise the method also does nothing,
            // so any effect comes only from that call.
            if (PatchProxy.proxy(arrayOf<Any?>(idList), this, changeQuickRedirect, false, "0585b7f95276ec2d1337247567680f95") != null) {
                return
            }
            // no-op
        }

        override fun disableHistory() {
            // no-op
        }

        override fun executeBackBlock(
            title: String,
            context: String,
            policy: Int,
            confirm: String,
            cancel: String,
            enableAnimation: String
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(title, context, policy, confirm, cancel, enableAnimation), this, changeQuickRedirect, false, "8bcdba54c2e67e63eaa54119df293b93") != null) {
                return
            }
            // no-op
        }

        override fun getAppId(): String? = null

        override fun getH5InitStatistics(): H5InitStatisticsBean {
            // A result from PatchProxy is cast straight to H5InitStatisticsBean; otherwise a new
            // default bean is built on each call, so nothing carries over between calls.
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, "0e6a566f5537f1bcde61f629fbd71688")
            if (cjPayRobustResult != null) {
                return cjPayRobustResult.result as H5InitStatisticsBean
            }
            return H5InitStatisticsBean()
        }

        override fun getH5InitTime(): Long = 0

        override fun getH5InitTimestamp(): Long = 0

        override fun getMerchantId(): String? = null

        /**
         * Empty string rather than null because the override declares a non-null String.
         */
        override fun getUrl(): String = ""

        /**
         * Yields no Intent of its own, so no page can be opened through this callback.
         */
        override fun getViewOpenIntent(webviewInfoBean: WebViewInfoBean, hostInfo: AppContextHolder): Intent? {
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any?>(webviewInfoBean, hostInfo), this, changeQuickRedirect, false, "cc0cd00e116933597abcc1a3ed530a51")
            if (cjPayRobustResult != null) {
                return cjPayRobustResult.result as Intent?
            }
            return null
        }

        override fun hideLoadingView() {
            // no-op
        }

        /**
         * Every URL is reported as unsupported unless PatchProxy supplies a Boolean.
         */
        override fun isSupportScheme(url: String): Boolean {
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, "50a5dc95984715388f8a8efe1fd3488c")
            if (cjPayRobustResult != null) {
                return cjPayRobustResult.result as Boolean
            }
            return false
        }

        override fun loginFailure(bridgeContext: d) {
            if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext), this, changeQuickRedirect, false, "dad9a4fc7e20e8030f293a333c0d238f") != null) {
                return
            }
            // no-op
        }

        override fun onExecuteCloseCallback(service: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(service), this, changeQuickRedirect, false, "8955a3e7f36fec652af37bd1006c553a") != null) {
                return
            }
            // no-op
        }

        override fun openPageByscheme(webviewInfoBean: WebViewInfoBean) {
            if (PatchProxy.proxy(arrayOf<Any?>(webviewInfoBean), this, changeQuickRedirect, false, "207fa384c7c0f0beb9dbc6b18ebbb375") != null) {
                return
            }
            // no-op
        }

        override fun sendPageStatus(code: Int, url: String, errMsg: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(code, url, errMsg), this, changeQuickRedirect, false, "0010fdcdd1cdb0a2f47500ed3bb7bcf7") != null) {
                return
            }
            // no-op
        }

        override fun setBlockNativeBack() {
            // no-op
        }

        override fun showLoadingView() {
            // no-op
        }

        override fun upateSwitchDragback(disable: Int) {
            // no-op
        }

        override fun updateWebViewVisibility() {
            // no-op
        }

        override fun updateWebviewInfo(id: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, "3e201ea52aed6af7ca7cabe91541de83") != null) {
                return
            }
            // no-op
        }

        /**
         * Without a PatchProxy result this returns null, so callers get no title data.
         */
        override fun updateWebviewTitle(title: String, subTitle: String): Map<String, String>? {
            val cjPayRobustResult = PatchProxy.proxy(arrayOf<Any?>(title, subTitle), this, changeQuickRedirect, false, "4ccd079a959882bf0a2bd071cba70f1c")
            if (cjPayRobustResult != null) {
                // The map type is erased at runtime, so this cast does not check the key or value
                // types.
                @Suppress("UNCHECKED_CAST")
                return cjPayRobustResult.result as Map<String, String>?
            }
            return null
        }
    }
}
