/*
 * Clears the toolbar no-ads button action on a pro-status update, but only in single-game sessions
 * where storage reports pro or ad-free status.
 */
package com.dalnolor.haby.android.presentation.mechanics

class ProAccessAction(
    private val fragment: MechanicsHostFragment
) : (Boolean?) -> Unit {
    override fun invoke(isPro: Boolean?) {
        if ((fragment.mViewModel.userDataStorage.isPro() || fragment.mViewModel.userDataStorage.adFreeState.value == true) && fragment.mViewModel.currentSession().sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            fragment.binding.toolbar.buttonNoAds.action = null

        }
    }

}
