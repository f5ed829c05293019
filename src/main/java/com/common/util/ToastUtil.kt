/*
 * Shows a short toast through the global application context, so no activity is needed.
 */
package com.common.util

import android.widget.Toast
import com.base.app.App

object ToastUtil {
    fun show(message: String) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
    }
}
