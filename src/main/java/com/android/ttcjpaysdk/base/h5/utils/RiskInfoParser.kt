package com.android.ttcjpaysdk.base.h5.utils

import org.json.JSONObject

object RiskInfoParser {
    /**
     * The page's riskInfoParams as a string map; null when the page sent none.
     */
    @JvmStatic
    fun parse(riskInfoParams: JSONObject?): Map<String, String>? {
        riskInfoParams ?: return null
        val riskInfo = HashMap<String, String>()
        for (key in riskInfoParams.keys()) {
            riskInfo[key] = riskInfoParams.optString(key)
        }
        return riskInfo
    }
}
