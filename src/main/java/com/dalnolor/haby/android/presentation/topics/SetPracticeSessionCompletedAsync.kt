package com.dalnolor.haby.android.presentation.topics

import java.util.TimeZone

private suspend inline fun TopicsViewModel.setPracticeSessionCompletedAsync() {
    // Cleared before the request, so it stays null if the call throws.
    sessionRepository.repetition = null
    val zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000f * 60 * 60)
    val response = repetitionUseCases.api.setPracticeProgress(zoneOffset.toString())
    sessionRepository.repetition = response
    storage.dailyGoalReached = response.isDailyGoalReached
    getUserData()
}
