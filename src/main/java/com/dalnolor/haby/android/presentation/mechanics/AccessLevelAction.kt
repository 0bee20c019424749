/*
 * Clears the toolbar no-ads button action on an access-level update, but only in single-game
 * sessions where storage reports pro or ad-free status.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.selnodex.models.SelnodexProfile

class AccessLevelAction(
    private val fragment: MechanicsHostFragment
) : (SelnodexProfile.AccessLevel?) -> Unit {
    override fun invoke(level: SelnodexProfile.AccessLevel?) {
        // A null ad-free value counts as false, so only a stored true qualifies.
        if ((fragment.mViewModel.userDataStorage.isPro() || fragment.mViewModel.userDataStorage.adFreeState.value == true) && fragment.mViewModel.currentSession().sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            fragment.binding.toolbar.buttonNoAds.action = null

        }
    }

}
