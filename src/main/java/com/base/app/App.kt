/*
 * Starts the application: it keeps itself as the global context that the utilities read through
 * App.context, and registers with Koin one shared repository, two use cases built on it, and three
 * view models.
 */
package com.base.app

import android.app.Application
import android.content.Context
import app.di.definitions.FeedbackViewModelFactory
import app.di.definitions.WeatherInfoUseCaseDefinition
import app.di.definitions.WeatherInfoViewModelFactory
import app.di.definitions.WeatherUseCaseDefinition
import app.di.definitions.WeatherViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import weather.remote.model.feedback.WeatherRepository

class App : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so code reading App.context during or after startup finds it
        // initialised; reading it earlier throws because it is lateinit.
        context = this
        startKoin {
            androidContext(this@App)
            modules(module {
                // Both use cases resolve this single definition, so they share one repository
                // instance.
                single { WeatherRepository() }
                single(definition = WeatherUseCaseDefinition)
                single(definition = WeatherInfoUseCaseDefinition)
                viewModel(definition = FeedbackViewModelFactory)
                viewModel(definition = WeatherViewModelFactory)
                viewModel(definition = WeatherInfoViewModelFactory)
            })
        }
    }
}
