/*
 * Shared entry to A/B values; getStyle reads bind_card_style and falls back to "default" only when
 * that key is absent.
 */
package com.android.ttcjpaysdk.base.settings.abtest

class CJPayAbTestManager private constructor() {

    /**
     * The bind-card page style of the "bind_card_style" experiment.
     */
    fun getStyle(expose: Boolean): String? = AbTestValue("bind_card_style", String::class.java, "default").getValue(expose)

    companion object {
        private val instance = CJPayAbTestManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
