package app.core.error

import app.common.error.Defaults
import config.Config

class LazyHolder(hostType: Int) : BaseModule() {
    // The host is created on first access.
    val hostLazy = lazy { create(Host::class.java, hostType) }

    override fun onConfigure(builder: Config.Builder) {
        builder.setFactory(Defaults.createFactory())
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one Host.
     */
    fun host() = hostLazy.value
}
