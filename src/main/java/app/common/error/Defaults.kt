/*
 * Supplies a Gson-backed Retrofit converter factory that turns JSON bodies into objects.
 */
package app.common.error

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object Defaults {
    fun createFactory(): Converter.Factory = GsonConverterFactory.create()
}
