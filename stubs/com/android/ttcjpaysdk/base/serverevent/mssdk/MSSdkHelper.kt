/*
 * Stand-in for the security SDK's device reporting: the scenes it is asked to report are kept in memory.
 */
package com.android.ttcjpaysdk.base.serverevent.mssdk

object MSSdkHelper {
    @JvmField
    val reportedScenes = java.util.concurrent.CopyOnWriteArrayList<String>()

    @JvmStatic
    fun reportScene(scene: String) {
        reportedScenes.add(scene)
    }
}
