/*
 * Stand-in for the OCR service: there is no camera, so every scan answers "cancelled" (type / code "1").
 * A test may set scannedText; then a scan recognises that text (type / code "0").
 */
package com.android.ttcjpaysdk.standin

import android.content.Context
import com.android.ttcjpaysdk.base.service.ICJPayOCRService
import com.android.ttcjpaysdk.base.service.ICJPayServiceRetCallBack
import org.json.JSONObject

/**
 * startOCRForIdCard answers a bare "1" or "0" rather than JSON. startOCRForIdentity splits
 * scannedText at its first space, so "ab 12" gives id_name "ab" and id_code "12". Without a space,
 * both fields get the whole text.
 */
class OcrStandIn : ICJPayOCRService {

    override fun startOCR(
        context: Context, merchantId: String, appId: String, rule: String, trackParam: String, riskInfo: String,
        hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    ) {
        val text = scannedText
        val json = JSONObject().put("type", if (text == null) "1" else "0").put("card_input_type", 1)
        if (text != null) json.put("result", text).put("cropped_img", "")
        callback.onResult(json.toString(), null)
    }

    override fun startOCRForIdCard(
        context: Context, merchantId: String, appId: String, compressSize: Int, trackParam: String,
        extParams: JSONObject?, riskInfo: String, hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    ) {
        callback.onResult(if (scannedText == null) "1" else "0", null)
    }

    override fun startOCRForIdentity(
        context: Context, merchantId: String, appId: String, compressSize: Int, trackParam: String, riskInfo: String,
        hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    ) {
        val text = scannedText
        val json = JSONObject().put("type", if (text == null) "1" else "0").put("card_input_type", 1)
        if (text != null) json.put("id_name", text.substringBefore(' ')).put("id_code", text.substringAfter(' '))
        callback.onResult(json.toString(), null)
    }

    companion object {
        @JvmField
        var scannedText: String? = null
    }
}
