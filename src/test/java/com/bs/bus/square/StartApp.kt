/*
 * Launches the app under Robolectric the way Android would, starting from the package's launch
 * intent rather than a named activity, after bringing up the local server. It then waits for the
 * screen to fill and prints every visible non-blank text in tree order. Finally it renders the
 * decor view into a PNG with native graphics, so the image shows real drawing.
 */
package com.bs.bus.square

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (the README's start command, not part of the plain test run): the server
 * stand-in, then the launcher activity as Android starts it; prints the screen's texts and saves
 * it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Stops the Koin context the app started, so the next application Robolectric creates in this
     * process can start its own.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun start() {
        startServer()
        val app = RuntimeEnvironment.getApplication()
        // The launcher is resolved from the manifest, so the run follows whatever activity is
        // declared there; the !! fails the run if none is.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, post-create, resume and visible, so the window is attached
        // and laid out before texts are read.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        val root = activity.window.decorView
        // The result is ignored: if no more than seven texts appear within five seconds, the run
        // still prints and saves whatever is shown.
        idleUntil { texts(root).size > 7 }
        println("Started ${launcher.name}; the screen shows:")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size; the target folder must already exist,
        // or opening the output stream throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png (${root.width}x${root.height})")
    }

    /**
     * Collects texts depth-first; a view that is not shown cuts off its whole subtree, and isShown
     * also requires every ancestor to be visible.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
