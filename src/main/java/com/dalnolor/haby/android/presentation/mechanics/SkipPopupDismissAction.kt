/*
 * When invoked, skips the current question only if storage reports pro, then always clears the
 * dialog flag and ads-popup state.
 */
package com.dalnolor.haby.android.presentation.mechanics

class SkipPopupDismissAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.mViewModel.userDataStorage.isPro()) {
            fragment.skipQuestion()
        }
        fragment.isDialogShown = false
        fragment.repository.adsPopupState.postValue(false)
    }

}
