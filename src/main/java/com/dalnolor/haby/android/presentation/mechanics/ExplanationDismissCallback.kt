/*
 * When the explanation sheet is dismissed, asks the host's view model to show the result again.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class ExplanationDismissCallback(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setResultVisible(true)
    }
}
