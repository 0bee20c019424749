/*
 * Clears the fragment's dialog-shown flag so another popup can open.
 */
package com.dalnolor.haby.android.presentation.mechanics

class ResetDialogShownAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.isDialogShown = false
    }

}
