/*
 * Receives the auth result as a map with nullable keys and values.
 */
package com.android.ttcjpaysdk.ttcjpayapi

interface TTCJPayAlipayAuthCallback {
    fun onAuthResult(authResult: Map<String?, String?>)
}
