/*
 * A () -> Unit that opens the host fragment's condition dialog when invoked.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class MechanicsHostFragmentUpdateUI1(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.showConditionDialog()
    }
}
