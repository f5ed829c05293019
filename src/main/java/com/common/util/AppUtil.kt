/*
 * Reads the app's version name from the package manager through the global application context.
 */
package com.common.util

import com.base.app.App

object AppUtil {
    fun getVersionName(): String? =
        App.context.packageManager.getPackageInfo(App.context.packageName, 0).versionName
}
