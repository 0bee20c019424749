/*
 * Marks the practice session as completed on the server with the local UTC offset in hours. The
 * stored response is null while the request runs, then holds the server reply, which also sets the
 * daily goal flag before user data is refreshed.
 */
package com.dalnolor.haby.android.presentation.topics

import java.util.TimeZone

internal suspend inline fun TopicsViewModel.setPracticeSessionCompletedAsync() {
    sessionRepository.repetitionResponse = null
    val zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000f * 60 * 60)
    val response = repetitionUseCases.repository.api.setPracticeProgress(zoneOffset.toString())
    sessionRepository.repetitionResponse = response
    userDataStorage.dailyGoalReached = response.isDailyGoalReached
    getUserData()
}
