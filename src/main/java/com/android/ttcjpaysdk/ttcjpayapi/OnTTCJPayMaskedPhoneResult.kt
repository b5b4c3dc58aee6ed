/*
 * A fun interface; delivers a phone number, an error code and a message.
 */
package com.android.ttcjpaysdk.ttcjpayapi

fun interface OnTTCJPayMaskedPhoneResult {
    fun onResult(phoneNum: String?, errorCode: Int, errorMsg: String?)
}
