package com.android.ttcjpaysdk.base.settings.abtest

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The experiments the user has been exposed to in this process.
 */
object AbTestExposure {
    @JvmField
    val exposedKeys = CopyOnWriteArraySet<String>()

    @JvmStatic
    fun expose(key: String) {
        exposedKeys.add(key)
    }
}
