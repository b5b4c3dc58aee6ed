/*
 * Starts Alipay authorization for a web page through the call ttcjpay.authAlipay and reports the
 * outcome back to it. handle needs a non-empty infoStr and a registered ICJPayAliPaymentService;
 * without either it fails at once with an empty map. Otherwise it hands infoStr to the service's
 * authAlipay together with an AuthAlipayCallback. That callback later copies each entry of the
 * auth result into a JSON object and returns it under data. The same resultMap instance travels
 * from handle into the callback.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAliPaymentService
import com.android.ttcjpaysdk.base.service.ICJPayAlipayAuthService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayAlipayAuthCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

@XBridgeMethod(name = "ttcjpay.authAlipay")
class AuthAlipayMethod : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    override val name: String
        get() = "ttcjpay.authAlipay"

    override fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        if (PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "66d8c3d069486e5230c071f8d7446cee") != null) {
            return
        }
        val infoStr = params.optString("infoStr")
        val resultMap = HashMap<String, Any>()
        // Both checks run before any cast, so the fail path never touches the Activity or the auth
        // interface.
        if (CJPayServiceManager.getInstance().getIService(ICJPayAliPaymentService::class.java) == null
                || TextUtils.isEmpty(infoStr)) {
            callback.fail(resultMap)
            return
        }
        // The service is looked up a second time and cast to ICJPayAlipayAuthService. So the
        // registered ICJPayAliPaymentService instance must also implement that interface, and
        // context must be an Activity.
        val service = CJPayServiceManager.getInstance().getIService(ICJPayAliPaymentService::class.java)
        (service as ICJPayAlipayAuthService).authAlipay(context as Activity, infoStr, true, AuthAlipayCallback(resultMap,callback))
    }

    class AuthAlipayCallback(private val resultMap : HashMap<String, Any>, private val callback: ICJPayXBridgeCallback) : TTCJPayAlipayAuthCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null;
        }

        override fun onAuthResult(authResult: Map<String?, String?>) {
            if (PatchProxy.proxy(arrayOf(authResult), this, changeQuickRedirect, false, "f653c5b59d6019b3df4399a029e247eb") != null) {
                return
            }
            val jsonObject = JSONObject()
            try {
                // Keys and values are copied as given, so a null value in the map is put as-is. If
                // put throws JSONException, the same resultMap, still without data, goes to fail.
                for (item in authResult) {
                    jsonObject.put(item.key, item.value)
                }
                resultMap["data"] = jsonObject
                callback.success(resultMap)
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.fail(resultMap)
            }
        }
    }
}
