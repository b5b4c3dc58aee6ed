/*
 * Stand-in for the carrier one-tap login service: carrier and number come from the device's
 * TelephonyManager, but no carrier issues a token here (null). A test may set paid; then a token is issued.
 */
package com.android.ttcjpaysdk.standin

import android.content.Context
import android.telephony.TelephonyManager
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.ttcjpayapi.ITTCJPayPhoneCarrierService
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayAuthTokenResult
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayMaskedPhoneResult
import java.util.UUID

class PhoneCarrierStandIn : ITTCJPayPhoneCarrierService {
    private val telephony =
        AppContextHolder.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    override val currentPhoneCarrier: String?
        get() = telephony?.simOperatorName

    override fun getMaskedPhoneInfo(callback: OnTTCJPayMaskedPhoneResult) {
        val number = try {
            telephony?.line1Number
        } catch (e: SecurityException) {
            null
        }
        if (number == null || number.length < 11) {
            callback.onResult(null, 1, "no phone number")
        } else {
            callback.onResult(number.replaceRange(number.length - 8, number.length - 4, "****"), 0, null)
        }
    }

    override fun getAuthToken(callback: OnTTCJPayAuthTokenResult) {
        callback.onResult(if (paid) UUID.randomUUID().toString() else null, currentPhoneCarrier, null, null)
    }

    companion object {
        @JvmField
        var paid = false
    }
}
