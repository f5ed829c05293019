/*
 * One weather answer holding the city name, the weather description and the temperature, all as
 * text.
 */
package com.data.bean.weather

class WeatherData(val city: String, val weather: String, val temperature: String)
