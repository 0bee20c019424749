/*
 * Restarts the toolbar's condition-button animation on every call, whatever the flag's value,
 * unless the current question is a roaming-capture mechanic.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import androidx.lifecycle.lifecycleScope

internal class QuestionStateHandler(private val fragment: MechanicsHostFragment) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        val question = fragment.viewModel.currentQuestion
        val q = question?.question
        // A missing question state or question counts as non-roaming, so the animation still
        // starts.
        val isRoaming = question != null && q != null &&
                        q.questionTypeId == MechanicTypes.ROAMING_CAPTURE.typeId
        if (!isRoaming) {
            fragment.binding.toolbar.startConditionButtonAnimation(fragment.viewLifecycleOwner.lifecycleScope)
        }
    }
}
