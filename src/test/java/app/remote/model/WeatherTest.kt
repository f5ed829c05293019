/*
 * Robolectric tests for the weather path against the server that startServer runs before each
 * test. The use case taken from Koin is expected to return Success with city, weather and
 * temperature for a known city, and Error for an unknown one. The failure is expected to be logged
 * through ErrorReporter, and the home tab to show the current city's weather.
 */
package app.remote.model

import android.widget.TextView
import com.bs.bus.square.R
import com.bs.bus.square.idleUntil
import com.bs.bus.square.startServer
import com.data.bean.Resource
import com.data.bean.weather.WeatherData
import com.ixdarex.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @Before fun setUp() = startServer()

    @After fun tearDown() { stopKoin() }

    /**
     * Resolves the use case from the running Koin container and blocks until the suspend call
     * returns, so each test reads the Resource directly.
     */
    private fun weatherOf(city: String) = runBlocking {
        GlobalContext.get().get<WeatherInfoUseCase>().execute(emptyMap(), mapOf("city" to city))
    }

    @Test fun weatherOfAKnownCity() {
        val data = (weatherOf("北京市") as Resource.Success<WeatherData>).data
        assertEquals(listOf("北京市", "晴", "25℃"), listOf(data.city, data.weather, data.temperature))
    }

    @Test fun unknownCityIsAnErrorAndReported() {
        // The cast throws if the call succeeds, which fails the test.
        val message = (weatherOf("火星市") as Resource.Error).exception.message!!
        // The error message is expected to carry the server's own message after a fixed prefix.
        assertTrue(message, message.startsWith("Failed to get weather") && message.contains("no weather for 火星市"))
        // The logged line is expected to be the server's message alone, without that prefix.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "no weather for 火星市" })
    }

    @Test fun homeTabShowsTheCurrentCitysWeather() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab's label holds only the weather and the temperature, without the city.
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tv_weather).text == "晴 25℃" })
    }
}
