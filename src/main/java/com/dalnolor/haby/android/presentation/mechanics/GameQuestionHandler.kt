/*
 * Handles a game-question response. A non-null response marks the host as finishing, and in every
 * case the result counts as showing. Nothing more happens unless the host is transitioning.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.networking.model.GameQuestionResponse

internal class GameQuestionHandler(private val fragment: MechanicsHostFragment) : (GameQuestionResponse?) -> Unit {
    override fun invoke(p1: GameQuestionResponse?) {
        val finished = p1 != null
        fragment.isFinishing = finished
        fragment.isShowingResult = true
        // When finishing mid-transition, reloads the queue with the session's one stored question,
        // if there is one.
        if (finished && fragment.isTransitioning) {
            fragment.repository.setProgressVisible(false)
            fragment.viewModel.session().gameQuestionResponse?.let { response ->
                val question = response.question
                fragment.viewModel.setQuestions(listOf(question))
                fragment.initMechanicsQueue(null)
            }
        } else if (!finished && fragment.isTransitioning) {
            fragment.repository.clearProgress()
            fragment.goBack()
        }
    }
}
