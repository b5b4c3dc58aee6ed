/*
 * Receives the bind-card entrance result as a non-null string.
 */
package com.android.ttcjpaysdk.base.service

interface INormalBindCardCallback {
    fun onEntranceResult(result: String)
}
