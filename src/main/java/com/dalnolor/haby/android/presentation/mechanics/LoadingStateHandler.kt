/*
 * Controls the toolbar's condition-button animation from a loading flag. While loading, the
 * highlighter job is cancelled. Once loading ends, the animation restarts unless the current
 * question is a roaming-capture mechanic.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import androidx.lifecycle.lifecycleScope

internal class LoadingStateHandler(private val fragment: MechanicsHostFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // A null value counts as not loading, so it takes the restart branch.
        val isLoading = value == true
        if (isLoading) {
            fragment.binding.toolbar.conditionHighlighterJob?.cancel()
        } else {
            val state = fragment.viewModel.currentQuestion
            val question = state?.question
            val isRoaming = state != null && question != null &&
                            question.questionTypeId == MechanicTypes.ROAMING_CAPTURE.typeId
            if (!isRoaming) {
                fragment.binding.toolbar.startConditionButtonAnimation(fragment.viewLifecycleOwner.lifecycleScope)
            }
        }
    }
}
