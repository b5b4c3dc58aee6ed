/*
 * Stand-in for the pay SDK's loading overlay, which draws over other apps. It shows nothing here;
 * the permission check and request are the system's.
 */
package com.android.ttcjpaysdk.base.ui.Utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object LoadingUtils {
    @JvmStatic
    fun checkPermission(activity: Activity): Boolean = Settings.canDrawOverlays(activity)

    @JvmStatic
    fun requestPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    @JvmStatic
    fun closeLoading() {
    }
}
