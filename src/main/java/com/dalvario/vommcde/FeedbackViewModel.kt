/*
 * Sends feedback through the repository in a coroutine started by the base view model and exposes
 * the reply string as observable LiveData.
 */
package com.dalvario.vommcde

import androidx.lifecycle.MutableLiveData
import com.data.bean.FeedbackRequest
import com.data.bean.Resource
import com.dalvario.vommcde.bmdjde.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import weather.remote.model.feedback.WeatherRepository

class FeedbackViewModel(private val weatherRepository: WeatherRepository) : BaseViewModel() {

    /**
     * Holds the last successful reply, and a failed request leaves the previous value unchanged.
     */
    val feedback = MutableLiveData<String>()

    // Requests the feedback off the main thread and publishes it only on success.
    fun sendFeedback(bean: FeedbackRequest): Job = launch {
        val feedbackResult = withContext(Dispatchers.IO) {
            weatherRepository.feedback(bean)
        }
        // Results other than Success fall through this when without any effect.
        when (feedbackResult) {
            is Resource.Success -> feedback.value = feedbackResult.data
        }
    }
}
