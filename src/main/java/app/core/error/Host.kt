/*
 * Declares the Retrofit endpoints for posting feedback and fetching weather as suspend calls, each
 * answering with a HostResponse that wraps a code, a payload and a message.
 */
package app.core.error

import com.data.bean.FeedbackRequest
import com.data.bean.weather.WeatherData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The app's server.
 */
@JvmSuppressWildcards
interface Host {
    @POST("feedback")
    suspend fun feedback(@Body bean: FeedbackRequest): HostResponse<String>

    /**
     * Headers and query parameters arrive as maps, so each caller chooses them per call.
     */
    @GET("weather")
    suspend fun getWeather(@HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): HostResponse<WeatherData>
}

class HostResponse<T>(val code: Int, val data: T, val message: String)
