/*
 * Contract for an auth step whose result map is delivered to TTCJPayAlipayAuthCallback.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayAlipayAuthCallback

interface ICJPayAlipayAuthService {
    fun authAlipay(activity: Activity, infoStr: String, flag: Boolean, callback: TTCJPayAlipayAuthCallback)
}
