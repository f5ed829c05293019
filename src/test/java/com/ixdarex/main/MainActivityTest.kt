/*
 * Checks MainActivity's bottom tabs under Robolectric: which fragment in fragment_container is
 * visible, which icon resource and text colour each tab shows, and the double back press to exit.
 * Each test drives a fresh activity by clicking tab containers and idling the main looper. It then
 * inspects the fragment manager rather than the drawn screen. Icons are compared by the resource
 * id their drawable was created from.
 */
package com.ixdarex.main

import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.main.adapter.ThreeFragment
import com.bs.bus.square.R
import com.ixdarex.main.badjdje.OneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After fun tearDown() { stopKoin() }

    /**
     * Built once per test, since JUnit creates a new instance for every test method; setup()
     * brings the activity to resumed.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * A var because recreation yields a new activity instance that later lookups must use.
     */
    private var activity = controller.get()

    /**
     * Idling after the click runs posted work, such as fragment transactions, before anything is
     * asserted.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable as Drawable).createdFromResId

    private fun color(id: Int) = activity.findViewById<TextView>(id).currentTextColor

    /**
     * Only fragments placed in fragment_container count as tabs, so any other fragment in the
     * manager is ignored.
     */
    private fun tabs() = activity.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }

    /**
     * Tabs are hidden rather than removed, so they stay in tabs(), and the non-hidden ones tell
     * which tab is current.
     */
    private fun shown() = tabs().filter { !it.isHidden }.map { it.javaClass }

    @Test fun startsOnTabOne() {
        assertEquals(listOf(OneFragment::class.java), shown())
        assertEquals(2131558571, icon(R.id.iv_one))
        assertEquals(activity.getColor(2131099698), color(R.id.tv_one))
        assertTrue(activity.findViewById<View>(R.id.ll_one).isSelected)
        // Infix and binds tighter than !=, so this reads (flags and LIGHT_STATUS_BAR) != 0: the
        // status bar must request dark icons at start.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    }

    @Test fun tabsSwitchFragmentsAndMarks() {
        tap(R.id.ll_three)
        assertEquals(listOf(ThreeFragment::class.java), shown())
        assertEquals(2131558473, icon(R.id.iv_three))
        assertEquals(2131558572, icon(R.id.iv_one))
        assertEquals(activity.getColor(2131099712), color(R.id.tv_one))
        tap(R.id.ll_one)
        assertEquals(listOf(OneFragment::class.java), shown())
        assertEquals(2131558571, icon(R.id.iv_one))
        assertEquals(2131558472, icon(R.id.iv_three))
        // Switching back must reuse the first fragment rather than add a new one, so exactly two
        // tab fragments exist after visiting two tabs.
        assertEquals(2, tabs().size)
    }

    @Test fun recreationOnAnotherTabKeepsOneFragmentEach() {
        tap(R.id.ll_three)
        // recreate() destroys and rebuilds the activity with saved state; the test expects tab one
        // again, not the tab that was open.
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OneFragment::class.java), shown())
        assertTrue(activity.findViewById<View>(R.id.ll_one).isSelected)
        tap(R.id.ll_three)
        assertEquals(listOf(ThreeFragment::class.java), shown())
        // Still two after recreation: restored fragments must be reused rather than joined by
        // fresh copies.
        assertEquals(2, tabs().size)
    }

    /**
     * Clicking the selected tab must not add, replace or reorder fragments; the list equality
     * compares the same fragment objects.
     */
    @Test fun tappingCurrentTabChangesNothing() {
        val before = tabs()
        tap(R.id.ll_one)
        assertEquals(before, tabs())
        assertEquals(listOf(OneFragment::class.java), shown())
    }

    @Test fun backTwiceFinishes() {
        // The first back press only shows the confirmation toast and keeps the activity; a second
        // press right after it finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
