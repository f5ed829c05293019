/*
 * Forwards header and query maps to the repository's weather call and returns its result
 * unchanged.
 */
package app.remote.model

import weather.remote.model.feedback.WeatherRepository

class WeatherUseCase(private val repository: WeatherRepository) {
    suspend fun execute(headers: Map<String, Any>, params: Map<String, Any>) = repository.getWeather(headers, params)
}
