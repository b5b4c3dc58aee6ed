package com.android.ttcjpaysdk.base

import android.content.Context
import org.json.JSONObject

/**
 * Holds the application context and the device/user ids for the whole process, and per call the host
 * info of one pay request (context, merchant, app, risk info) that the bridges hand to the pay services.
 */
class AppContextHolder {
    var context: Context? = null
    var appId: String? = null
    var merchantId: String? = null

    // The page's risk info; riskInfoParams, setRiskInfoParams and putRiskInfo all write it.
    @JvmField
    var riskInfoParams: Map<String, String>? = null

    val riskInfo: Map<String, String>?
        get() = riskInfoParams

    fun setRiskInfoParams(riskInfo: Map<String, String>?) {
        riskInfoParams = riskInfo
    }

    fun putRiskInfo(riskInfo: Map<String, String>?) {
        riskInfoParams = riskInfo
    }

    /**
     * Builds the host-info JSON of a holder; the process-wide ids are added to the holder's own values.
     */
    object HostInfoHelper {
        fun getHostInfo(holder: AppContextHolder): JSONObject = JSONObject().apply {
            put("merchant_id", holder.merchantId)
            put("app_id", holder.appId)
            put("did", did)
            put("aid", aid)
            put("uid", uid)
            holder.riskInfo?.let { put("risk_info", JSONObject(it)) }
        }
    }

    companion object {
        @JvmStatic
        var applicationContext: Context? = null
        @JvmStatic
        var did: String? = null
        @JvmStatic
        var aid: String? = null
        @JvmStatic
        var uid: String? = null

        @JvmField
        val hostInfoHelper = HostInfoHelper

        @JvmStatic
        fun toHostInfoJson(holder: AppContextHolder): JSONObject = hostInfoHelper.getHostInfo(holder)

        @JvmStatic
        fun toHostInfo(holder: AppContextHolder): JSONObject = hostInfoHelper.getHostInfo(holder)
    }
}
