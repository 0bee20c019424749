package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel

internal suspend inline fun TopicsViewModel.openLessonByIdAsync(id: Int) {
    // The lesson is posted only after it is stored.
    sessionRepository.sessionType = MechanicsHostViewModel.SessionType.LESSON
    sessionRepository.currentLesson = lessonsUseCases.repository.api.getLesson(id)
    lessonOpened.value = sessionRepository.currentLesson
}
