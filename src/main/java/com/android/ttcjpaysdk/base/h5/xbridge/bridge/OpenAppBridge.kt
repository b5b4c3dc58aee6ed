/*
 * Opens the URI passed as "app_scheme" with a VIEW, BROWSABLE intent so that whichever installed
 * app handles that scheme is started. The callback is not used.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

// 打开app的方法号
@XBridgeMethod(name = "ttcjpay.openAppByScheme")
class OpenAppBridge: BaseXBridgeMethod() {


    override val bridgeName: String = "ttcjpay.openAppByScheme"

    override fun invoke(context: Context, bridgeParams: JSONObject, callback: ICJPayXBridgeCallback) {
        try {
            val appSchemeUri = bridgeParams.optString("app_scheme")
            val intent = Intent()
            intent.data = Uri.parse(appSchemeUri)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector keeps the intent implicit, so it resolves only by
            // data, action and category.
            intent.component = null
            intent.selector = null
            // When no activity can handle the URI, startActivity throws ActivityNotFoundException.
            // The catch drops it, and the page gets no reply.
            context.startActivity(intent)
        } catch (e: Exception) {}
    }
}
