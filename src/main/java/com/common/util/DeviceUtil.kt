/*
 * Reads the device's ANDROID_ID setting through the global application context; the result may be
 * null.
 */
package com.common.util

import android.provider.Settings
import com.base.app.App

object DeviceUtil {
    fun getDeviceId(): String? =
        Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
}
