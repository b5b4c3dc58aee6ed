/*
 * A fun interface, so a Kotlin lambda can implement it; every value may be null.
 */
package com.android.ttcjpaysdk.ttcjpayapi

fun interface OnTTCJPayAuthTokenResult {
    fun onResult(token: String?, telecomCarrierType: String?, extra1: String?, extra2: String?)
}
