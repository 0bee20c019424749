/*
 * Sends a level feedback body through the use case's repository API, catching any Exception and
 * logging it rather than passing it to the caller.
 */
package com.dalnolor.haby.android.presentation.lesson

import com.dalnolor.haby.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository

suspend fun sendLevelFeedback(vm: LessonViewModel, feed: LevelFeedbackRequestBody) {
    try {
        vm.sendLevelFeedbackUseCase.repository.api.sendLevelFeedback(feed)
    } catch (e: Exception) {
        ExceptionLoggerRepository.logException(e)
    }
}
