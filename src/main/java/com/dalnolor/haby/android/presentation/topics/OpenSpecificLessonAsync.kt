package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.data.repository.SpecificLessonRequestEntity

private suspend inline fun TopicsViewModel.openSpecificLessonAsync(request: SpecificLessonRequestEntity) {
    // Both topic and lesson are stored before the preview event is posted.
    sessionRepository.topic = topicsUseCases.api.getTopic(request.topicId)
    sessionRepository.lesson = lessonsUseCases.api.jumpTo(request.topicId, request.lessonId)
    liveEvent.value = sessionRepository.lessonPreview
}
