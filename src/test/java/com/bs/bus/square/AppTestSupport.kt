package com.bs.bus.square

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.AppServer

/** Starts the server stand-in on the port that the app's base URL setting names. */
fun startServer() = AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.host_2))

/** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
fun idleUntil(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}
