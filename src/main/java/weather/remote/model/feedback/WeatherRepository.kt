/*
 * Wraps two remote calls, feedback submission and weather fetch, and turns each response into
 * Resource.Success when its code is 200 or into Resource.Error holding an IOException with the
 * server message. getWeatherInfo and feedback run the direct calls inside executeOnBackground and
 * return their result unchanged.
 */
package weather.remote.model.feedback

import android.util.Log
import app.core.error.LazyHolder
import com.data.bean.FeedbackRequest
import com.data.bean.Resource
import com.data.bean.weather.WeatherData
import java.io.IOException
import weather.util.model.ErrorReporter
import weather.util.model.executeOnBackground

class WeatherRepository {

    /**
     * 反馈意见请求
     **/
    suspend fun requestFeedback(bean: FeedbackRequest): Resource<String> {
        val response = LazyHolder(2).host().feedback(bean) // 直接调用 suspend 函数
        // Only exactly 200 counts as success, so any other code, including other 2xx codes,
        // becomes an Error.
        return if (response.code == 200) {
            Resource.Success(response.data)
        } else {
            // The server message is appended right after the text with no separator.
            Resource.Error(IOException("Failed to get feedback${response.message}"))
        }
    }

    /**
     * 直接请求天气信息
     **/
    suspend fun getWeather(headers: Map<String, Any>, params: Map<String, Any>): Resource<WeatherData> {
        val response = LazyHolder(2).host().getWeather(headers, params) // 直接调用 suspend 函数
        // Logs the response code at error level on every call, including successful ones.
        Log.e("天气数据", "获取数据${response.code}")
        return if (response.code == 200) {
            Resource.Success(response.data)
        } else {
            // Only weather failures are passed to ErrorReporter; feedback failures are not.
            ErrorReporter.report(response.message)
            Resource.Error(IOException("Failed to get weather${response.message}"))
        }
    }

    /**
     * 请求天气信息
     **/
    suspend fun getWeatherInfo(headers: Map<String, Any>, params: Map<String, Any>): Resource<WeatherData> {
        return executeOnBackground {
            getWeather(headers, params)
        }
    }

    suspend fun feedback(bean: FeedbackRequest): Resource<String> {
        return executeOnBackground {
            requestFeedback(bean)
        }
    }
}
