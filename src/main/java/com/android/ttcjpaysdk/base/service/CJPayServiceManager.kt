package com.android.ttcjpaysdk.base.service

import java.util.ServiceLoader

/**
 * Finds the implementation of a service interface that the app ships (listed in
 * META-INF/services), or null when it ships none.
 */
class CJPayServiceManager private constructor() {

    fun <T> getIService(clazz: Class<T>): T? = ServiceLoader.load(clazz).firstOrNull()

    companion object {
        private val instance = CJPayServiceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
