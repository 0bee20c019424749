package com.dalnolor.haby.android.presentation.topics

import kotlin.jvm.internal.Ref
import java.util.TimeZone

private suspend fun TopicsViewModel.loadPracticeProgress(force: Boolean, time: Ref.LongRef, topicsTime: Ref.LongRef) {
    if (!force) {
        time.element = -1L
        return
    }
    sessionRepository.repetitionResponse = null
    // Local UTC offset in hours as a float; +5:30 gives 5.5, sent as "5.5".
    val zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000f * 60 * 60)
    val req = repetitionUseCases.repository.api.getPracticeProgress(zoneOffset.toString())
    val result = req.body()
    sessionRepository.repetitionResponse = result
    time.element = req.raw().receivedResponseAtMillis - req.raw().sentRequestAtMillis
    sessionRepository.repetitionUpdated.value = null
    // Durations are reported only once the topics time is non-zero (-1 when skipped), and only
    // once per load.
    if (topicsTime.element != 0L) {
        if (isLoading) {
            progressEvent.value = RefreshDurationObject(time.element, topicsTime.element)
            isLoading = false
        }
        userRepository.loadingLiveData.value = true
    }
}
