/*
 * Carries the optional converter factory that a BaseModule subclass sets through the builder; if
 * none is set it stays null and no converter is added.
 */
package config

import retrofit2.Converter

class Config(val factory: Converter.Factory?) {

    class Builder {
        private var factory: Converter.Factory? = null

        fun setFactory(factory: Converter.Factory) {
            this.factory = factory
        }

        fun build() = Config(factory)
    }
}
