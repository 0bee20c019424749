/*
 * Resets the repository and posts false to its ads-popup state when invoked.
 */
package com.dalnolor.haby.android.presentation.mechanics

class ShowHintAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.repository.reset()
        fragment.repository.adsPopupState.postValue(false)
    }

}
