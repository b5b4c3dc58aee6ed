/*
 * Stand-in for the Alipay sign and auth service: it declines (sign code 1, auth result "declined").
 * A test may set paid; then sign answers code 0 and auth gives an auth code.
 */
package com.android.ttcjpaysdk.standin

import android.app.Activity
import com.android.ttcjpaysdk.base.service.ICJPayAliPaymentService
import com.android.ttcjpaysdk.base.service.ICJPayAlipayAuthService
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayAlipayAuthCallback
import java.util.UUID

class AliPaymentStandIn : ICJPayAliPaymentService, ICJPayAlipayAuthService {

    override fun independentSign(
        activity: Activity?, signParams: String, appId: String, merchantId: String,
        callback: ICJPayAliPaymentService.OnSignResultCallback
    ) {
        if (paid) callback.onResult(0, "success") else callback.onResult(1, "declined")
    }

    override fun authAlipay(activity: Activity, infoStr: String, flag: Boolean, callback: TTCJPayAlipayAuthCallback) {
        callback.onAuthResult(
            if (paid) mapOf("result_code" to "success", "auth_code" to UUID.randomUUID().toString())
            else mapOf("result_code" to "declined")
        )
    }

    companion object {
        @JvmField
        var paid = false
    }
}
