/*
 * Starts independentSign on ICJPayAliPaymentService using the page's sign_params, appId and
 * merchantId, then relays the service's code and message back to the page. SignResultCallback puts
 * the result both as top-level entries and as a nested JSON "data" object.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAliPaymentService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

// 拉起支付宝进行签约的方法号
@XBridgeMethod(name = "ttcjpay.signAlipay")
class SignAlipayBridge : BaseXBridgeMethod() {

    override val bridgeName: String = "ttcjpay.signAlipay"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // When the service is not registered, the ?. call below skips signing and the page gets no
        // reply.
        val aliPaymentService = CJPayServiceManager.getInstance()
            .getIService(ICJPayAliPaymentService::class.java)
        val appId = params.optString("appId")
        val merchantId = params.optString("merchantId")
        val signString = params.optString("sign_params")
        // A non-Activity context is passed on as null.
        val act = if (context is Activity) context else null
        aliPaymentService?.independentSign(
            act,
            signString,
            appId,
            merchantId,
            SignResultCallback(callback)
        )
    }

    class SignResultCallback(private val callback: ICJPayXBridgeCallback): ICJPayAliPaymentService.OnSignResultCallback {
        /**
         * For example, code 0 with msg "ok" yields {code=0, msg="ok", data={"code":0,"msg":"ok"}}.
         * A null msg stays as a null entry in the map, but put removes the "msg" key from the JSON
         * object.
         */
        override fun onResult(code: Int, msg: String?) {
            try {
                val resultJson = JSONObject()
                resultJson.put("code", code)
                resultJson.put("msg", msg)
                val resultData = mapOf(
                    "code" to code,
                    "msg" to msg,
                    "data" to resultJson
                )
                callback.success(resultData)
            } catch (e: Exception) {
                // If building or sending the result throws, fail is tried once with an empty map,
                // and a second exception is ignored.
                try {
                    callback.fail(mapOf())
                } catch (e: Exception) {}
            }
        }
    }
}
