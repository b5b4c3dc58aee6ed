/*
 * Reads the page's "scene" string and hands it to MSSdkHelper.reportScene. optString gives an
 * empty string when "scene" is missing, and that value is still reported.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.serverevent.mssdk.MSSdkHelper
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.sendDeviceInfo")
class DeviceInfoBridge : BaseXBridgeMethod() {
    override val bridgeName = "ttcjpay.sendDeviceInfo"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val scene = params.optString("scene")
        MSSdkHelper.reportScene(scene)
    }
}
