package com.dalnolor.haby.android.presentation.lesson.finished

import androidx.lifecycle.z_2
import viewmodel.getViewModel

class LessonFinishedFragmentFinishedLessonViewModel(
    private val owner: z_2
) : () -> FinishedLessonViewModel {
    private val function: (() -> Any)? = null
    /**
     * Looks up FinishedLessonViewModel on each call and always passes a null function.
     */
    override fun invoke() = owner.getViewModel(FinishedLessonViewModel::class, function)
}
