package com.common.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarUtil {
    /** Pads the view's top by the status bar's height. */
    fun setPaddingTop(activity: Activity, view: View) {
        ImmersionBar.setTitleBar(activity, view)
    }

    fun setStatusBar(activity: Activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
    }
}
