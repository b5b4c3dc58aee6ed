/*
 * Host-provided carrier info; both queries answer through single-method callbacks.
 */
package com.android.ttcjpaysdk.ttcjpayapi

interface ITTCJPayPhoneCarrierService {
    val currentPhoneCarrier: String?

    fun getMaskedPhoneInfo(callback: OnTTCJPayMaskedPhoneResult)

    fun getAuthToken(callback: OnTTCJPayAuthTokenResult)
}
