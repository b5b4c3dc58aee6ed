/*
 * Stand-in for the fingerprint-payment service: there is no enrolled fingerprint, so switching on or off
 * fails (state unchanged, no message). A test may set paid; then the switch succeeds.
 */
package com.android.ttcjpaysdk.standin

import android.content.Context
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintService
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintSwitchCallback
import org.json.JSONObject

class FingerprintStandIn : ICJPayFingerprintService {

    override fun openFingerprint(
        context: Context, uid: String, callback: ICJPayFingerprintSwitchCallback, hostInfo: JSONObject?,
        memberBizOrderNo: String, verifyType: String, verifyInfo: JSONObject?, source: String
    ) {
        callback.onResult(paid, paid, null, 0)
    }

    override fun closeFingerprint(context: Context, uid: String, hostInfo: JSONObject?, callback: ICJPayFingerprintSwitchCallback) {
        callback.onResult(paid, !paid, null, 0)
    }

    companion object {
        @JvmField
        var paid = false
    }
}
