package com.android.ttcjpaysdk.ttcjpayapi

/**
 * The answer of a bridge method to the page.
 */
interface ICJPayXBridgeCallback {
    fun success(data: Map<String, Any?>)

    fun fail(data: Map<String, Any?>)
}
