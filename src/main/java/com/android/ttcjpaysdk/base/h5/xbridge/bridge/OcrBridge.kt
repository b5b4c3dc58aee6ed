/*
 * Opens one of three OCR capture flows for a web page and turns the OCR service's result into a
 * map for the page's callback. invoke looks up ICJPayOCRService and reads merchant, app, device
 * and risk fields from the bridge params. It fills an AppContextHolder with them and serializes
 * the holder's riskInfo under "risk_str". The "type" param selects a start method, which passes
 * the service host info built from that same holder along with a result callback. Each nested
 * callback class converts the service's raw result into a "code" entry plus any fields it
 * extracted.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.h5.utils.RiskInfoParser
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayOCRService
import com.android.ttcjpaysdk.base.service.ICJPayServiceRetCallBack
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

// 打开Ocr拍照页面的方法号
@XBridgeMethod(name = "ttcjpay.ocr")
class OcrBridge : BaseXBridgeMethod() {

    override val bridgeName: String = "ttcjpay.ocr"

    override fun invoke(context: Context, bridgeParams: JSONObject, callback: ICJPayXBridgeCallback) {
        // With no OCR service registered, the page gets fail with an empty map before any param is
        // read.
        val ocrService = CJPayServiceManager.getInstance().getIService(ICJPayOCRService::class.java)
            ?: return callback.fail(mapOf())
        val type = bridgeParams.optString("type")
        val merchantId = bridgeParams.optString("merchant_id")
        val appId = bridgeParams.optString("app_id")
        val did = bridgeParams.optString("did")
        val aid = bridgeParams.optString("aid")
        val rule = bridgeParams.optString("rule")
        // optInt yields 0 when "compress_size" is absent or not numeric.
        val compressSize = bridgeParams.optInt("compress_size")
        val trackParam = bridgeParams.optString("track_base_param")
        // This is nullable, and only the id_card flow forwards it.
        val jsExtraParams = bridgeParams.optJSONObject("ext_params")
        val riskInfoParam = RiskInfoParser.parse(bridgeParams.optJSONObject("riskInfoParams"))

        // merchantId, appId and riskInfoParams are set on this instance. did and aid go to
        // class-level fields of AppContextHolder, so they are shared with other holder users and
        // outlive this call.
        val appContextHolder = AppContextHolder().also {
            it.merchantId = merchantId
            it.appId = appId
            AppContextHolder.did = did
            AppContextHolder.aid = aid
            it.riskInfoParams = riskInfoParam
        }
        // This is read only after the holder is filled. When it is null, riskInfoStr stays an
        // empty JSON object with no "risk_str" key.
        val riskInfoMap = appContextHolder.riskInfo
        // A JSONException from building riskInfoStr is only printed, and no flow starts.
        try {
            val riskInfoStr = JSONObject().apply {
                riskInfoMap?.let {
                    put("risk_str", JSONObject(it))
                }
            }
            when {
                "card" == type -> {
                    // Only "card", "id_card" and "id_card_front" start a flow. Any other type
                    // starts nothing and sends no reply.
                    startCardOcr(
                        ocrService, context, merchantId, appId, rule, trackParam, appContextHolder, riskInfoStr, callback
                    )
                }
                "id_card" == type -> {
                    startIdCardOcr(
                        ocrService, context, merchantId, appId, compressSize, trackParam, jsExtraParams, appContextHolder,
                        riskInfoStr, callback
                    )
                }
                "id_card_front" == type -> {
                    startIdentityOcr(
                        ocrService, context, merchantId, appId, compressSize, trackParam, appContextHolder, riskInfoStr, callback
                    )
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开绑卡OCR页面
     */
    private fun startCardOcr(
        ocrService: ICJPayOCRService,
        context: Context,
        merchantId: String,
        appId: String,
        rule: String,
        trackParam: String,
        appContextHolder: AppContextHolder,
        riskInfoStr: JSONObject,
        callback: ICJPayXBridgeCallback
    ) {
        // The risk object is sent as a string. The host info comes from the same holder, so the
        // service sees the same merchant and app ids.
        ocrService.startOCR(
            context,
            merchantId,
            appId,
            rule,
            trackParam,
            riskInfoStr.toString(),
            AppContextHolder.hostInfoHelper.getHostInfo(appContextHolder),
            CardOcrCallback(callback)
        )
    }

    /**
     * 打开身份证信息OCR页面
     */
    private fun startIdCardOcr(
        ocrService: ICJPayOCRService,
        context: Context,
        merchantId: String,
        appId: String,
        compressSize: Int,
        trackParam: String,
        jsExtraParams: JSONObject?,
        appContextHolder: AppContextHolder,
        riskInfoStr: JSONObject,
        callback: ICJPayXBridgeCallback,
    ) {
        // Only this flow forwards the page's ext_params; its result status is decoded by
        // IdCardOcrCallback.
        ocrService.startOCRForIdCard(
            context,
            merchantId,
            appId,
            compressSize,
            trackParam,
            jsExtraParams,
            riskInfoStr.toString(),
            AppContextHolder.hostInfoHelper.getHostInfo(appContextHolder),
            IdCardOcrCallback(callback)
        )
    }

    /**
     * 打开身份证Ocr的页面
     */
    private fun startIdentityOcr(
        ocrService: ICJPayOCRService,
        context: Context,
        merchantId: String,
        appId: String,
        compressSize: Int,
        trackParam: String,
        appContextHolder: AppContextHolder,
        riskInfoStr: JSONObject,
        callback: ICJPayXBridgeCallback,
    ) {
        // This flow sends compressSize but not ext_params, and its JSON result is parsed by
        // IdCardFrontOcrCallback.
        ocrService.startOCRForIdentity(
            context,
            merchantId,
            appId,
            compressSize,
            trackParam,
            riskInfoStr.toString(),
            AppContextHolder.hostInfoHelper.getHostInfo(appContextHolder),
            IdCardFrontOcrCallback(callback)
        )
    }

    /**
     * 绑卡OCR页响应的callback
     */
    class CardOcrCallback(private val callback: ICJPayXBridgeCallback) : ICJPayServiceRetCallBack {
        /**
         * The service result is JSON. Type "0" returns code 0 with "result" as "data", plus
         * cropped_img and card_input_type as "type". Types "1" and "2" return only that code and
         * card_input_type. For example, {"type":"2","card_input_type":1} becomes {code=2, type=1}.
         * Any other type sends nothing.
         */
        override fun onResult(json: String?, bs: ByteArray?) {
            try {
                val jsonObject = JSONObject(json)
                val type = jsonObject.optString("type")
                val result = jsonObject.optString("result")
                val croppedImg = jsonObject.optString("cropped_img")
                // optInt falls back to 0 when card_input_type is missing.
                val cardInputType = jsonObject.optInt("card_input_type")
                val ocrData = HashMap<String, Any>()
                when(type) {
                    "0" -> {
                        ocrData["code"] = 0
                        ocrData["data"] = result
                        ocrData["cropped_img"] = croppedImg
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                    "1" -> {
                        ocrData["code"] = 1
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                    "2" -> {
                        ocrData["code"] = 2
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 身份证信息OCR页响应的callback
     */
    class IdCardOcrCallback(private val callback: ICJPayXBridgeCallback) : ICJPayServiceRetCallBack {
        /**
         * Here json is a bare status string, not JSON. "0", "1" and "3" become that code, and any
         * other value, including null, produces an empty map.
         */
        override fun onResult(json: String?, bs: ByteArray?) {
            try {
                val ocrData = HashMap<String, Any>()
                when (json) {
                    "0" -> {
                        ocrData["code"] = 0
                    }
                    "1" -> {
                        ocrData["code"] = 1
                    }
                    "3" -> {
                        ocrData["code"] = 3
                    }
                }
                // success is called for every status, so an unrecognised one reaches the page as a
                // map without "code".
                callback.success(ocrData)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * 身份证Ocr页响应callback
     */
    class IdCardFrontOcrCallback(private val callback: ICJPayXBridgeCallback) : ICJPayServiceRetCallBack {
        /**
         * This mirrors CardOcrCallback, except that type "0" carries id_name and id_code instead
         * of data and an image. For example, {"type":"1","card_input_type":2} yields {code=1,
         * type=2}.
         */
        override fun onResult(json: String?, bs: ByteArray?) {
            try {
                val jsonObject = JSONObject(json)
                val type = jsonObject.optString("type")
                val idName = jsonObject.optString("id_name")
                val idCode = jsonObject.optString("id_code")
                // optInt falls back to 0 when card_input_type is missing.
                val cardInputType = jsonObject.optInt("card_input_type")
                val ocrData = HashMap<String, Any>()
                when (type) {
                    "0" -> {
                        ocrData["code"] = 0
                        ocrData["id_name"] = idName
                        ocrData["id_code"] = idCode
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                    "1" -> {
                        ocrData["code"] = 1
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                    "2" -> {
                        ocrData["code"] = 2
                        ocrData["type"] = cardInputType
                        callback.success(ocrData)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
