/*
 * Contract to switch fingerprint pay on or off for a user; both calls report through
 * ICJPayFingerprintSwitchCallback and accept a null hostInfo.
 */
package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

interface ICJPayFingerprintService {
    fun openFingerprint(
        context: Context, uid: String, callback: ICJPayFingerprintSwitchCallback, hostInfo: JSONObject?,
        memberBizOrderNo: String, verifyType: String, verifyInfo: JSONObject?, source: String
    )

    fun closeFingerprint(context: Context, uid: String, hostInfo: JSONObject?, callback: ICJPayFingerprintSwitchCallback)
}
