/*
 * Shared entry the pay pages use to reach host-app services, each looked up through
 * CJPayServiceManager when asked for.
 */
package com.android.ttcjpaysdk.base

import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.ttcjpayapi.ITTCJPayPhoneCarrierService

/**
 * Gives the pay pages the services the host app provides.
 */
class CJPayCallBackCenter private constructor() {

    /**
     * Null when the app ships no implementation; each call does a fresh ServiceLoader lookup.
     */
    fun getPhoneCarrierService(): ITTCJPayPhoneCarrierService? =
        CJPayServiceManager.getInstance().getIService(ITTCJPayPhoneCarrierService::class.java)

    companion object {
        private val instance = CJPayCallBackCenter()

        @JvmStatic
        fun getInstance() = instance
    }
}
