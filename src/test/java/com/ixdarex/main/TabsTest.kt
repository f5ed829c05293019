/*
 * Exercises the content of MainActivity's four tabs through their RecyclerViews: collecting a
 * place on the first, filtering regions and choosing a city on the second, menu entries on the
 * third and the stop list on the fourth. Each test opens a tab by clicking its container and
 * idling the main looper. Rows are read through view holders, so only rows already bound and laid
 * out can be inspected. The test that needs network answers starts the local server first and
 * waits with idleUntil, because replies arrive on other threads.
 */
package com.ixdarex.main

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.data.shared.store.CollectStore
import app.location.util.api.client.CurrentCity
import com.app.main.activity.FeedbackActivity
import com.app.main.web.WebActivity
import com.bs.bus.square.R
import com.bs.bus.square.idleUntil
import com.bs.bus.square.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    @After fun tearDown() { stopKoin() }

    /**
     * A new activity per test, because JUnit creates a fresh instance for each test method.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(tab: Int, list: Int): RecyclerView {
        activity.findViewById<View>(tab).performClick()
        idle()
        return activity.findViewById(list)
    }

    /**
     * The !! fails the test when the position has no bound view holder, for example when that row
     * is off-screen.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Compares drawables by the resource id Robolectric's shadow recorded when they were inflated.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test fun homeRowsAndCollecting() {
        val places = activity.findViewById<RecyclerView>(R.id.rv_place)
        assertEquals("人民广场公交枢纽站", places.row(0).findViewById<TextView>(R.id.Name).text)
        assertEquals(R.mipmap.layoutzl, icon(places.row(0).findViewById(R.id.itemIcon)))
        places.row(0).findViewById<View>(R.id.itemIcon).performClick()
        idle()
        assertEquals(R.mipmap.lkhalkd, icon(places.row(0).findViewById(R.id.itemIcon)))
        // The click must also be stored, not only reflected in the row's icon.
        assertTrue(CollectStore.isCollected("310101", "hub"))
    }

    @Test fun regionSearchHighlightsAndPicksCity() {
        // The weather text checked at the end comes from the local server.
        startServer()
        val regions = open(R.id.ll_two, R.id.rv_region)
        activity.findViewById<EditText>(R.id.et_search).setText("杭州")
        idle()
        // Typing the search text filters the list down to two rows.
        assertEquals(2, regions.adapter!!.itemCount)
        val text = regions.row(1).findViewById<TextView>(R.id.item_name).text as Spanned
        assertEquals("西湖区·杭州市·浙江省", text.toString())
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.getSpanStart(it) to it.foregroundColor }
        // Only span starts and colours are compared, not their ends: black from 0, the highlight
        // colour from index 4, and black again from 8.
        assertEquals(listOf(0 to Color.BLACK, 4 to Color.parseColor("#1EBD98"), 8 to Color.BLACK), colours)
        regions.row(1).performClick()
        // Selecting a row sets the current city synchronously, before any idling.
        assertEquals("杭州市", CurrentCity.currentCity)
        // Waits up to five seconds for the weather line beside the list, found through the list's
        // parent view.
        assertTrue(idleUntil { (regions.parent as View).findViewById<TextView>(R.id.tv_weather).text == "杭州市 小雨 18℃" })
    }

    @Test fun menuOpensComplaintAgreementAndAbout() {
        val menu = open(R.id.ll_three, R.id.rv_menu)
        menu.row(1).performClick()
        // nextStartedActivity pops recorded intents in order, so each menu click is read right
        // after it happens.
        val complaint = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, complaint.component!!.className)
        // The default 0 makes the check fail when the extra is missing.
        assertEquals(11, complaint.getIntExtra("jubao_type", 0))
        menu.row(2).performClick()
        // The recorded intent builds the web activity, so the test checks what that screen loads
        // from the extras the menu sent.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(activity.getString(R.string.agreement_url), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_title).text)
        menu.row(3).performClick()
        idle()
        // The next menu entry opens a dialog, whose message must equal the given string resource.
        assertEquals(activity.getString(2131755059), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text)
    }

    @Test fun lineStopsCheckUpToTheTappedOne() {
        val stops = open(R.id.ll_four, R.id.rv_stops)
        stops.row(2).performClick()
        idle()
        // Tapping the stop at position 2 checks it and every stop before it, leaving positions 3
        // and 4 unchecked.
        val checked = (0..4).map { stops.row(it).findViewById<View>(R.id.checkIcon).visibility == View.VISIBLE }
        assertEquals(listOf(true, true, true, false, false), checked)
        val last = stops.row(4)
        // On the last stop the Information view shows and the number is INVISIBLE, which hides it
        // but keeps the space it takes.
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.Information).visibility)
        assertEquals(View.INVISIBLE, last.findViewById<View>(R.id.itemNumber).visibility)
        assertEquals(R.mipmap.kahjkcxa, icon(last.findViewById(R.id.indicatorIcon)))
    }
}
