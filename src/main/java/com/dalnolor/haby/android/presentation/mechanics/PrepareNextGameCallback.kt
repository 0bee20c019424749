/*
 * Callback with no arguments that asks the host to prepare the next game.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class PrepareNextGameCallback(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.prepareNextGame()
    }
}
