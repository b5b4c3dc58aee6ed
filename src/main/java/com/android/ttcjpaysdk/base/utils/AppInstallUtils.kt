/*
 * Checks whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is not installed.
 */
package com.android.ttcjpaysdk.base.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInstallUtils {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
