/*
 * Answers the ttcjpay.goSettings bridge call by starting the system Settings screen from the given
 * context. The callback is never called, so the caller gets neither a success nor a fail reply.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.goSettings")
class GoSettingsMethod : BaseXBridgeMethod() {


    override val methodName: String
        get() = "ttcjpay.goSettings"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS));
    }
}
