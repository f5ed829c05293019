package com.dalvario.vommcde.bmdjde

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import weather.util.model.ErrorReporter

abstract class BaseViewModel : ViewModel() {

    /**
     * Runs the block on the main thread in the view model's scope; a server that cannot be
     * reached is reported rather than crashing the app.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: IOException) {
            ErrorReporter.report(e.toString())
        }
    }
}
