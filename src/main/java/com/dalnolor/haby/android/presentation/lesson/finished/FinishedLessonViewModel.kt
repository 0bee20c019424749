package com.dalnolor.haby.android.presentation.lesson.finished

import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.getCurrentLesson
import com.dalnolor.haby.android.data.networking.model.getNextLesson
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import kotlinx.coroutines.Job
import app.prefs.UserPreferences
import usecase.ModifySavedKeyfactsUseCase

class FinishedLessonViewModel(
    val modifySavedKeyfactsUseCase: ModifySavedKeyfactsUseCase,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    var isProcessing = false
    var job: Job? = null

    /**
     * Read once at construction; falls back to 0 when statistics, or its active-days value, is
     * still null.
     */
    val activeDays = userDataStorage.statistics.value?.activeDays?.value ?: 0
    /**
     * Copies are taken when the view model is built, unlike getNextOrCurrentLesson, which reads
     * sessionRepository each time it is called.
     */
    val topic = sessionRepository.topic.copy()
    val lesson = sessionRepository.lesson.copy()

    // Next lesson when the previewed one is completed, otherwise the topic's current lesson.
    fun getNextOrCurrentLesson(): LessonPreview? =
            if (sessionRepository.lessonPreview?.state == LessonState.COMPLETED.stringValue) {
                sessionRepository.topic
                        .getNextLesson(sessionRepository.lessonPreview)
            } else {
                sessionRepository.topic
                        .getCurrentLesson()
            }

}
