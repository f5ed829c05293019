package com.base.app

import android.app.Application
import android.content.Context
import app.di.definitions.BeanDefinitionOne
import app.di.definitions.BeanDefinitionTwo
import app.di.definitions.ViewModelFactoryOne
import app.di.definitions.ViewModelFactoryThree
import app.di.definitions.ViewModelFactoryTwo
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
        context = this
        startKoin {
            androidContext(this@App)
            modules(module {
                single { WeatherRepository() }
                single(definition = BeanDefinitionOne)
                single(definition = BeanDefinitionTwo)
                viewModel(definition = ViewModelFactoryOne)
                viewModel(definition = ViewModelFactoryTwo)
                viewModel(definition = ViewModelFactoryThree)
            })
        }
    }
}
