/*
 * Robolectric tests for LocationObservable that hand location results built in the test to its
 * listener. They expect a result with errorCode 0 and an adCode to fill every field with state 1,
 * update the current city and notify observers once. A Hong Kong district code is expected to be
 * stored as 810000. An empty adCode gives state 0 while the current city still follows the
 * result's city, and a nonzero errorCode gives state 0 and leaves both the stored city and the
 * current city unchanged. The last test checks that the home tab's city label follows a fix.
 */
package app.location.util.api.client

import android.os.Looper
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.bs.bus.square.R
import com.ixdarex.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationObservableTest {

    /**
     * Koin is stopped after each test so the next application start can register its modules
     * again.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * info is the same holder the observable updates, so each call to fix is read back through it.
     */
    private val location = LocationObservable.instance
    private val info = location.locationInfo

    // The device's part: a location result handed to the SDK's listener.
    private fun fix(city: String, adCode: String, errorCode: Int = 0) =
        location.locationListener.onLocationChanged(AMapLocation("").apply {
            province = "浙江省"
            this.city = city
            district = "西湖区"
            this.adCode = adCode
            // errorCode defaults to 0, which the SDK uses for a successful result.
            this.errorCode = errorCode
        })

    @Test fun fixFillsInfoStoresCityAndNotifies() {
        var notified = 0
        // The lambda serves as the Observer and counts each notification.
        location.addLocationObserver { _, _ -> notified++ }
        fix("杭州市", "330106")
        assertEquals(listOf(1, "浙江省", "杭州市", "西湖区", "330106"),
            listOf(info.getState(), info.getProvince(), info.getCity(), info.getDistrict(), info.getCode()))
        assertEquals("杭州市", CurrentCity.currentCity)
        assertEquals(1, notified)
    }

    @Test fun specialRegionsAndFailures() {
        assertEquals("北京市", CurrentCity.currentCity)
        fix("香港特别行政区", "810001")
        // The district-level code 810001 is expected to be stored as 810000, the Hong Kong entry
        // in CityCodes.
        assertEquals(listOf(1, "810000"), listOf(info.getState(), info.getCode()))
        // An empty adCode makes this a failure, yet the current city is still expected to follow
        // its city name.
        fix("上海市", "")
        assertEquals(0, info.getState())
        assertEquals("上海市", CurrentCity.currentCity)
        // A nonzero errorCode is a failure that keeps both the stored city and the current city as
        // they were.
        fix("广州市", "440100", errorCode = 12)
        assertEquals(listOf(0, "香港特别行政区"), listOf(info.getState(), info.getCity()))
        assertEquals("上海市", CurrentCity.currentCity)
    }

    @Test fun homeTabFollowsAFix() {
        // setup drives the activity to the resumed state, so the home tab's view exists and its
        // observer is registered.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val city = activity.findViewById<TextView>(R.id.tv_city)
        assertEquals("北京市", city.text)
        fix("杭州市", "330106")
        // Runs queued main-thread work so any posted update has run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("杭州市", city.text)
    }
}
