/*
 * Reads pay settings from a bundled JSON asset, parsing it again on every call.
 */
package com.android.ttcjpaysdk.base.settings

import com.android.ttcjpaysdk.base.AppContextHolder
import org.json.JSONObject

/**
 * The pay settings, shipped with the app as JSON in the asset "cj_pay_settings.json".
 */
class CJPaySettingsManager private constructor() {

    class CommonConfig(val source: String?)

    /**
     * Built anew on each access; source is null without a cjpay_common_config object, and empty
     * when that object lacks source.
     */
    val commonConfig: CommonConfig
        get() = CommonConfig(getSettingsJson()?.optJSONObject("cjpay_common_config")?.optString("source"))

    fun getSettingsJson(): JSONObject? {
        // Null before applicationContext is set, and also when the asset is missing or is not
        // valid JSON.
        val assets = AppContextHolder.applicationContext?.assets ?: return null
        return try {
            JSONObject(assets.open("cj_pay_settings.json").bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            null
        }
    }

    fun isVip(): Boolean = getSettingsJson()?.optBoolean("is_vip") ?: false

    companion object {
        private val instance = CJPaySettingsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
