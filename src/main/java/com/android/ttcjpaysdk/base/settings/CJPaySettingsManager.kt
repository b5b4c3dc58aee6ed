package com.android.ttcjpaysdk.base.settings

import android.content.Context
import com.android.ttcjpaysdk.base.AppContextHolder
import org.json.JSONObject

/**
 * The pay settings, kept as JSON in the "cj_pay_settings" preferences under "settings" (where the
 * settings fetch stores them).
 */
class CJPaySettingsManager private constructor() {

    class CommonConfig(val source: String?)

    val commonConfig: CommonConfig
        get() = CommonConfig(getSettingsJson()?.optJSONObject("cjpay_common_config")?.optString("source"))

    fun getSettingsJson(): JSONObject? {
        val saved = AppContextHolder.applicationContext
            ?.getSharedPreferences("cj_pay_settings", Context.MODE_PRIVATE)
            ?.getString("settings", null) ?: return null
        return try {
            JSONObject(saved)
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
