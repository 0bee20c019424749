package com.dalnolor.haby.android.presentation.mechanics

internal class ResetResultHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // Clears the dialog flag and forces the loading state to false.
            isDialogShown = false
            repository.loadingState.value = false
        }
    }
}
