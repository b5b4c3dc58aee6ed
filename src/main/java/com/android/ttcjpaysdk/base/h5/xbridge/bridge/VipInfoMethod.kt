/*
 * Answers the ttcjpay.vipInfo bridge call by returning the caller's own params with an added
 * is_vip value taken from the settings manager.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.vipInfo")
class VipInfoMethod(override val name: String = "ttcjpay.vipInfo") : BaseXBridgeMethod() {


    override val methodName: String
        get() = name

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val resultMap = hashMapOf<String, Any>();
        try {
            // The flag is written into the incoming params object itself, so the returned data is
            // that same object; for example, {"a":1} comes back as {"a":1} plus is_vip.
            params.put("is_vip", CJPaySettingsManager.getInstance().isVip())
            resultMap["data"] = params;
            callback.success(resultMap);
        } catch (e: JSONException) {
            callback.fail(resultMap)
        }
    }
}
