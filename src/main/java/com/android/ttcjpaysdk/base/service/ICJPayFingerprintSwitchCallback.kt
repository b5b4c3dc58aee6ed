/*
 * Reports whether the switch call succeeded and the resulting enabled state.
 */
package com.android.ttcjpaysdk.base.service

interface ICJPayFingerprintSwitchCallback {
    fun onResult(isSuccess: Boolean, isEnabled: Boolean, message: String?, style: Int)
}
