/*
 * Yields the TopicsViewModel from Koin, scoped to the given ViewModelStoreOwner, so callers can
 * resolve it lazily by invoking this function.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import androidx.lifecycle.ViewModelStoreOwner as z_2
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters

class LessonFinishedFragmentTopicsViewModel(
    private val owner: z_2
) : () -> TopicsViewModel {
    private val function: (() -> DefinitionParameters)? = null
    /**
     * Passes null, so no definition parameters reach Koin.
     */
    override fun invoke() = owner.getViewModel(clazz = TopicsViewModel::class, parameters = function)
}
