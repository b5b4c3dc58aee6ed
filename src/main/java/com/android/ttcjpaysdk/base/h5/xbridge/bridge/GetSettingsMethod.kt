/*
 * Answers the ttcjpay.getSettings bridge call with the SDK settings JSON and a plugins object that
 * flags which optional features are present. If the first read of the settings returns null, they
 * are read again: a second null sends fail, and otherwise invoke starts over and builds the reply.
 * Any exception along the way also sends fail, with whatever the result map holds at that point.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayOCRService
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.ktextension.safePut
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.getSettings")
class GetSettingsMethod(override val name: String = "ttcjpay.getSettings") : BaseXBridgeMethod() {

    override val methodName: String
        get() = name


    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val resultMap = hashMapOf<String, Any>();
        try {
            val cjPaySettingsManager = CJPaySettingsManager.getInstance();
            val settings = cjPaySettingsManager.getSettingsJson();
            if (settings != null) {
                resultMap["data"] = settings
                // Each flag is 1 when its feature is present and 0 otherwise; for example, with
                // only an OCR service registered the object is {"ocr":1,"face_verify":0}.
                resultMap["plugins"] = JSONObject().apply {
                    safePut("ocr", if (hasOcrService()) 1 else 0);
                    safePut("face_verify", if (hasFaceVerify()) 1 else 0);
                };
                callback.success(resultMap)
                return;
            } else {
                // Settings are read a second time, and fail is sent only if this read is also
                // null. Settings that have loaded since the first read answer the call.
                if (CJPaySettingsManager.getInstance().getSettingsJson() == null) {
                    callback.fail(resultMap)
                } else {
                    invoke(context, params, callback)
                }

            }
        } catch (e: Exception) {
            callback.fail(resultMap)
        }
    }

    /**
     * OCR counts as present when the service manager returns a registered ICJPayOCRService.
     */
    private fun hasOcrService() : Boolean {
        return CJPayServiceManager.getInstance().getIService(ICJPayOCRService::class.java) != null;
    }

    private fun hasFaceVerify() : Boolean {
        // face verification is available only when its manager class can be loaded
        return try {
            // A missing class throws ClassNotFoundException, which the catch below turns into
            // false; the class is never instantiated.
            Class.forName("com.ss.android.bytedcert.manager.a");
            true
        } catch (e: Exception) {
            false
        }
    }
}
