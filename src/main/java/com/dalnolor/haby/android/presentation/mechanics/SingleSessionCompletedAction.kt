/*
 * On completion of a single-game session, fades out the content and result bar over 200 ms, resets
 * the repository and navigates back.
 */
package com.dalnolor.haby.android.presentation.mechanics

class SingleSessionCompletedAction(
    private val fragment: MechanicsHostFragment
) : (Boolean) -> Unit {
    override fun invoke(isCompleted: Boolean) {
        if (isCompleted && fragment.mViewModel.currentSession().sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            val gameDescription = fragment.mViewModel.currentSession().gameDescription
            val currentLevel = gameDescription?.currentLevel
            // The fades run asynchronously, so goBack is called without waiting for them to
            // finish.
            fragment.binding.contentView.animate().alpha(0f).setDuration(200).start()
            fragment.binding.mechanicResultBar.animate().alpha(0f).setDuration(200).start()
            fragment.repository.reset()
            fragment.goBack()
        }
    }

}
