package com.dalvario.vommcde

import androidx.lifecycle.MutableLiveData
import app.remote.api.ApiService
import com.bendje.djdjkee.FeedbackRequest
import com.bendje.djdjkee.FeedbackResult
import com.dalvario.vommcde.bmdjde.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackRepository(private val WGFeedbackRepository: ApiService) : BaseRepository() {

    val feedback = MutableLiveData<String>()

    // Requests the feedback off the main thread and publishes it only on success.
    fun getFeedback(bean: FeedbackRequest): Job = launch {
        // Only the request runs on IO, because LiveData.value must be set on the main thread.
        val feedbackResult = withContext(Dispatchers.IO) {
            WGFeedbackRepository.sendFeedback(bean)
        }
        // Any result other than Success leaves feedback unchanged and reports nothing.
        when (feedbackResult) {
            is FeedbackResult.Success -> feedback.value = feedbackResult.data
        }
    }
}
