package com.android.ttcjpaysdk.base.settings.abtest

import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager

/**
 * One A/B experiment value, read from the settings' "cjpay_ab_settings"; defaultValue when absent or of
 * another type.
 */
class AbTestValue<T>(private val key: String, private val clazz: Class<T>, private val defaultValue: T) {

    fun getValue(expose: Boolean): T {
        if (expose) {
            AbTestExposure.expose(key)
        }
        val value = CJPaySettingsManager.getInstance().getSettingsJson()?.optJSONObject("cjpay_ab_settings")?.opt(key)
        return when {
            value == null -> defaultValue
            clazz == String::class.java -> clazz.cast(value.toString())
            clazz.isInstance(value) -> clazz.cast(value)
            else -> defaultValue
        }
    }
}
