/*
 * Loads the weather for a city through the weather use case and publishes successful results in
 * the weather LiveData; a failed load leaves the last value in place.
 */
package com.dalvario.vommcde

import androidx.lifecycle.MutableLiveData
import app.remote.model.WeatherUseCase
import com.dalvario.vommcde.bmdjde.BaseViewModel
import com.data.bean.Resource
import com.data.bean.weather.WeatherData
import kotlinx.coroutines.Job

class WeatherViewModel(private val weatherUseCase: WeatherUseCase) : BaseViewModel() {

    val weather = MutableLiveData<WeatherData>()

    // Publishes the city's weather only on success.
    fun loadWeather(city: String): Job = launch {
        // Headers are left empty and the city is sent as the only query parameter.
        val result = weatherUseCase.execute(emptyMap(), mapOf("city" to city))
        if (result is Resource.Success) weather.value = result.data
    }
}
