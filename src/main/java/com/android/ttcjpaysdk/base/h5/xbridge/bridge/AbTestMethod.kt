/*
 * Answers the page call ttcjpay.abTest by reading the A/B setting named by ab_setting_key as a
 * String and returning it to the page. handle may also record an exposure for that key before
 * sending {data: {ab_setting_value: value}} to callback.success.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.settings.abtest.AbTestExposure
import com.android.ttcjpaysdk.base.settings.abtest.AbTestValue
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

@XBridgeMethod(name = "ttcjpay.abTest")
class AbTestMethod : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    override val name: String
        get() = "ttcjpay.abTest"

    override fun handle(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // A non-null result from PatchProxy.proxy ends the call before params are read or the
        // callback is used.
        if (PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "4b34bf72a7e3d81394bff539fc6f2a3b") != null) {
            return
        }
        val abKey = params.optString("ab_setting_key")
        val exposure = params.optString("isExposure")

        val jsonObject = JSONObject()
        val successResponse = HashMap<String, Any>()
        try {
            val abSetting = AbTestValue(abKey, String::class.java, "").getValue(false)
            // Exposure is skipped only for the exact string "0". A missing isExposure reads as an
            // empty string from optString, so it still exposes. The same holds for "false" or any
            // other value.
            if ("0" != exposure) {
                AbTestExposure.expose(abKey)
            }
            jsonObject.put("ab_setting_value", abSetting)
            successResponse["data"] = jsonObject
            callback.success(successResponse)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
