package com.dalnolor.haby.android.presentation.lesson.finished

import androidx.lifecycle.z_2
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import viewmodel.getViewModel

class LessonFinishedFragmentTopicsViewModel(
    private val owner: z_2
) : () -> TopicsViewModel {
    private val function: (() -> Any)? = null
    /**
     * Looks up TopicsViewModel on each call; function is always null, so no factory is passed.
     */
    override fun invoke() = owner.getViewModel(TopicsViewModel::class, function)
}
