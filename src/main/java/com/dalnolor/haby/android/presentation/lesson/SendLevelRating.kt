/*
 * Sends a level rating body through the use case's repository API, catching any Exception and
 * logging it rather than passing it to the caller.
 */
package com.dalnolor.haby.android.presentation.lesson

import com.dalnolor.haby.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository

suspend fun sendLevelRating(vm: LessonViewModel, rate: LevelRatingRequestBody) {
    try {
        vm.sendLevelRatingUseCase.repository.api.sendLevelRating(rate)
    } catch (e: Exception) {
        ExceptionLoggerRepository.logException(e)
    }
}
