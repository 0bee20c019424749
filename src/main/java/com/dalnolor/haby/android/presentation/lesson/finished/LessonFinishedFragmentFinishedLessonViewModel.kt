/*
 * Yields FinishedLessonViewModel from Koin, scoped to the given ViewModelStoreOwner, whenever
 * invoked as a function.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import androidx.lifecycle.ViewModelStoreOwner as z_2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters

class LessonFinishedFragmentFinishedLessonViewModel(
    private val owner: z_2
) : () -> FinishedLessonViewModel {
    private val function: (() -> DefinitionParameters)? = null
    /**
     * Null parameters mean Koin builds it without definition parameters.
     */
    override fun invoke() = owner.getViewModel(clazz = FinishedLessonViewModel::class, parameters = function)
}
