/*
 * Copies the flag into the repository's loading state, and on false removes the pending observers
 * tied to the host fragment.
 */
package com.dalnolor.haby.android.presentation.mechanics

internal class ObserverCleanupHandler(private val fragment: MechanicsHostFragment) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        fragment.repository.apply {
            loadingState.value = p1
            if (!p1!!) {
                pendingObservers.apply {
                    removeObservers(fragment)
                }
            }
        }
    }
}
