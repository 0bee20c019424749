/*
 * A () -> Unit that forwards each invoke to the host fragment's onBackPressed.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class MechanicsHostFragmentUpdateUI2(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
