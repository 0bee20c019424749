package com.dalnolor.haby.android.presentation.topics

import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel

private suspend inline fun TopicsViewModel.openLessonByIdAsync(id: Int) {
    // The preview is posted only after the fetched lesson is stored.
    sessionRepository.sessionType = MechanicsHostViewModel.SessionType.LESSON
    sessionRepository.lesson = lessonsUseCases.api.getLesson(id)
    liveEvent.value = sessionRepository.lessonPreview
}
