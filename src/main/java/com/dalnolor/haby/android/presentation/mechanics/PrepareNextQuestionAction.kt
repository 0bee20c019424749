/*
 * A () -> Unit that asks the host view model to prepare its next question.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class PrepareNextQuestionAction(private val viewModel: MechanicsHostViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.prepareNextQuestion()
    }
}
