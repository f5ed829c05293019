/*
 * Wraps the private preferences file named app, storing booleans as booleans and every other value
 * as its string form.
 */
package com.common.util

import android.content.Context
import android.content.SharedPreferences
import com.base.app.App

/**
 * The app's preferences.
 */
object SpUtil {
    val prefs: SharedPreferences
        get() = App.context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // For example, put(k, 5) stores the string "5", which read returns, while put(k, true) can
        // only be read back with getBoolean.
        if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }

    fun read(key: String): String? = prefs.getString(key, null)
}
