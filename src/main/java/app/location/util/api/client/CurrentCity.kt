/*
 * Persists the current city name through SpUtil under one key, returning a fixed default when
 * nothing is stored.
 */
package app.location.util.api.client

import com.common.util.SpUtil

object CurrentCity {
    var currentCity: String
        get() {
            val city = SpUtil.read("getCurrenCity")
            return if (city.isNullOrEmpty()) "北京市" else city
        }
        set(city) {
            SpUtil.put("getCurrenCity", city)
        }
}
