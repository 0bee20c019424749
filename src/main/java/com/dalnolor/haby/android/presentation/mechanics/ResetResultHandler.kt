package com.dalnolor.haby.android.presentation.mechanics

internal class ResetResultHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // Clears the dialog flag and forces the pause to false.
            isDialogShown = false
            activityViewModel.isPaused.value = false
        }
    }
}
