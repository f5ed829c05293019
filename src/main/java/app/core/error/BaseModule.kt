/*
 * Builds Retrofit services: a subclass fills in a Config builder, the converter factory is added
 * only if one was set, and the base URL comes from a string resource picked by host type.
 */
package app.core.error

import com.base.app.App
import config.Config
import retrofit2.Retrofit

abstract class BaseModule {

    abstract fun onConfigure(builder: Config.Builder)

    /**
     * Builds the service on the base URL that the string resource host_<hostType> names.
     */
    fun <T> create(service: Class<T>, hostType: Int): T {
        val config = Config.Builder().also { onConfigure(it) }.build()
        val res = App.context.resources
        // For hostType 2 this looks up the resource named host_2; when no such resource exists
        // getIdentifier returns 0 and getString throws.
        val baseUrl = res.getString(res.getIdentifier("host_$hostType", "string", App.context.packageName))
        val builder = Retrofit.Builder().baseUrl(baseUrl)
        config.factory?.let { builder.addConverterFactory(it) }
        return builder.build().create(service)
    }
}
