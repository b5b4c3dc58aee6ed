/*
 * Result callback carrying a JSON string and optional bytes, either of which may be null.
 */
package com.android.ttcjpaysdk.base.service

interface ICJPayServiceRetCallBack {
    fun onResult(json: String?, bs: ByteArray?)
}
