/*
 * Contract for three OCR scans that take merchant, app, tracking and risk info as strings plus an
 * optional host-info JSON, all answering through ICJPayServiceRetCallBack.
 */
package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

interface ICJPayOCRService {
    fun startOCR(
        context: Context, merchantId: String, appId: String, rule: String, trackParam: String, riskInfo: String,
        hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    )

    /**
     * Unlike startOCR, this takes an image compress size and optional extra params instead of a
     * rule.
     */
    fun startOCRForIdCard(
        context: Context, merchantId: String, appId: String, compressSize: Int, trackParam: String,
        extParams: JSONObject?, riskInfo: String, hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    )

    fun startOCRForIdentity(
        context: Context, merchantId: String, appId: String, compressSize: Int, trackParam: String, riskInfo: String,
        hostInfo: JSONObject?, callback: ICJPayServiceRetCallBack
    )
}
