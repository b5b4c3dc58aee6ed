package com.android.ttcjpaysdk.base.h5.jsb

import android.app.Activity
import android.content.Intent
import com.android.ttcjpaysdk.base.h5.view.H5WebViewCallback
import org.json.JSONObject

/**
 * Handles the pay page's JS calls on behalf of its view.
 */
class JsBridgeHandler(private val activity: Activity, private val viewCallback: H5WebViewCallback) {

    /**
     * Returns the pay result (and the page's callback id) to whoever opened the pay page, then closes it.
     */
    fun executeCloseAndCallback(
        service: String, code: String, data: String, amount: String, successDesc: String,
        failDesc: String, callbackId: String, ext: String, style: String, payToken: String
    ) {
        val result = JSONObject()
            .put("service", service).put("code", code).put("data", data).put("amount", amount)
            .put("success_desc", successDesc).put("fail_desc", failDesc).put("callback_id", callbackId)
            .put("ext", ext).put("style", style).put("pay_token", payToken)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CLOSE_RESULT, result.toString()))
        viewCallback.onExecuteCloseCallback(service)
        viewCallback.closeWebView(0)
        activity.finish()
    }

    companion object {
        const val EXTRA_CLOSE_RESULT = "cj_pay_close_result"
    }
}
