/*
 * Saves progress for the current topic and lesson and keeps the reply in updateProgress. For
 * lesson or repetition sessions it also posts a LESSON_SUCCESS event; any exception there is
 * logged and does not stop the rest. A reply with a body replaces the current topic, updates the
 * cache and the daily goal flag, and user data is then refreshed.
 */
package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel

internal suspend inline fun TopicsViewModel.updateCurrentTopicProgressAsync() {
    val req = topicsUseCases.repository.api.setTopicProgress(
        ProgressWriteRequestBody(
            sessionRepository.currentTopic.id,
            sessionRepository.currentLesson.lessonId
        )
    )
    val result = req.body()
    this.updateProgress = result
    val sessionType = sessionRepository.sessionType
    if ((sessionType == MechanicsHostViewModel.SessionType.LESSON || sessionType == MechanicsHostViewModel.SessionType.REPETITION)) {
        try {
            val name = EventName.LESSON_SUCCESS.stringValue
            val lessonId = sessionRepository.currentLesson.lessonId
            val topicId = sessionRepository.currentTopic.id
            // This is the duration of the progress-write request, not of the lesson, and it is
            // sent as a string.
            val duration = req.raw().receivedResponseAtMillis - req.raw().sentRequestAtMillis
            eventRepository.postEvent(
                EventTrackRequestBody(
                    eventName = name, eventPayload = EventPayload(
                        lessonId = lessonId,
                        topicId = topicId,
                        durationMillis = duration.toString()
                    )
                )
            )
        } catch (e: Exception) {
            ExceptionLoggerRepository.logException(e)
        }
    }

    // The body is null when the reply has none, for example a failed response; the current topic
    // and the cache then stay unchanged.
    updateProgress?.let {
        cacheTopic(it.topic)
        userDataStorage.dailyGoalReached = it.isDailyGoalReached
        sessionRepository.currentTopic = it.topic
    }
    getUserData()
}
