/*
 * Copies the view model's current progress into the toolbar progress indicator when invoked.
 */
package com.dalnolor.haby.android.presentation.mechanics

class ProgressSyncAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.toolbar.setProgress(fragment.mViewModel.progress)
    }

}
