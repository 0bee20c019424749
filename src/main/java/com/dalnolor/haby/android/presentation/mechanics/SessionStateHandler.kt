/*
 * Decides what to do when a session-state update arrives and no active question list remains. A
 * single session either reloads the stored question, fades results out and leaves, or sets the
 * transition flag to wait for a response. Other session types fade results out and leave.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class SessionStateHandler(private val fragment: MechanicsHostFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // An active session with questions still queued needs no action.
        if (fragment.viewModel.isSessionActive && fragment.viewModel.questions.isNotEmpty())
            return

        if (fragment.viewModel.session().sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            if (fragment.isFinishing && fragment.isShowingResult) {
                fragment.repository.setProgressVisible(false)
                fragment.viewModel.session().gameQuestionResponse?.let {
                    fragment.viewModel.setQuestions(listOf(it.question))
                    fragment.initMechanicsQueue(null)
                }
            } else if (!fragment.isFinishing && fragment.isShowingResult) {
                fragment.binding.run {
                    resultContainer.animate().alpha(0f).setDuration(200).start()
                    resultContainer2.animate().alpha(0f).setDuration(200).start()
                }
                fragment.repository.clearProgress()
                fragment.goBack()
            } else if (fragment.viewModel.transitionState.value == false) {
                fragment.repository.setProgressVisible(false)
                fragment.isTransitioning = true
            }
        } else {
            fragment.binding.run {
                resultContainer.animate().alpha(0f).setDuration(200).start()
                resultContainer2.animate().alpha(0f).setDuration(200).start()
            }
            fragment.goBack()
        }
    }
}
