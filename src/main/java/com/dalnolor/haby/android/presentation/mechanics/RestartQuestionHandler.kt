/*
 * Restarts the question. It hides the result container at once, logs a restart event, then
 * prepares the next game.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.repository.EventName

internal class RestartQuestionHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.resultContainer.alpha = 0f
        fragment.trackEvent(EventName.QUESTION_RESTART)
        fragment.prepareNextGame()
    }
}
