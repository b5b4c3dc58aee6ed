/*
 * Single-string result callback; the string may be null.
 */
package com.android.ttcjpaysdk.base.service

interface ICJPayServiceCallBack {
    fun onResult(result: String?)
}
