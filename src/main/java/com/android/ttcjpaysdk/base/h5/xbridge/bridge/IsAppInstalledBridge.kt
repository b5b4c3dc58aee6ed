/*
 * Reports whether the app tied to a given open_url scheme is installed on the device. The scheme
 * is compared against two fixed strings, each mapped to one package name, and every other
 * non-empty value maps to a third package; the check goes through AppInstallUtils.isAppInstalled.
 * A found scheme returns installed as 1 or 0 through callback.success, while an empty or missing
 * open_url goes to callback.fail.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.utils.AppInstallUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(
    name = "ttcjpay.isAppInstalled"
)
class IsAppInstalledBridge : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val methodName: String = "ttcjpay.isAppInstalled"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        if (PatchProxy.proxy(arrayOf(context, params, callback), this, changeQuickRedirect, false, "2a930b840faa05db76e303fe62bf23bb") != null) {
            return
        }
        val openUrl = params.optString("open_url")
        if (!TextUtils.isEmpty(openUrl)) {
            // any scheme other than WeChat or CMB is checked against Alipay
            val isAppInstalled = when {
                TextUtils.equals("weixin://", openUrl) -> {
                    AppInstallUtils.isAppInstalled(context, "com.tencent.mm")
                }

                TextUtils.equals("cmbmobilebank://", openUrl) -> {
                    AppInstallUtils.isAppInstalled(context, "cmb.pb")
                }

                else -> {
                    AppInstallUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")
                }
            }
            val map = HashMap<String, Any>()
            try {
                // installed is sent as the integer 1 or 0, not as a boolean.
                map["installed"] = if (isAppInstalled) 1 else 0
                callback.success(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val map = HashMap<String, Any>()
            try {
                map["errorMsg"] = "open_url is required"
                // errorCode is the string "-1", not a number.
                map["errorCode"] = "-1"
                callback.fail(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
