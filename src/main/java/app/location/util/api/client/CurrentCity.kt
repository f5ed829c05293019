package app.location.util.api.client

import app.common.util.CityPrefs

object CurrentCity {
    var currentCity: String
        get() {
            val city = CityPrefs.read("getCurrenCity")
            // Falls back to 北京市 when nothing, or an empty string, is stored.
            return if (city.isNullOrEmpty()) "北京市" else city
        }
        set(city) {
            CityPrefs.write("getCurrenCity", city)
        }
}
