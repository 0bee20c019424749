package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.data.repository.SpecificLessonRequestEntity

internal suspend inline fun TopicsViewModel.openSpecificLessonAsync(request: SpecificLessonRequestEntity) {
    // Both topic and lesson are stored before the lesson is posted.
    sessionRepository.currentTopic = topicsUseCases.repository.api.getTopic(request.topicId)
    sessionRepository.currentLesson = lessonsUseCases.repository.api.jumpTo(request.topicId, request.lessonId)
    lessonOpened.value = sessionRepository.currentLesson
}
