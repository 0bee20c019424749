/*
 * Receives the loaded friend profile, adds it to the friends view model's pendingReferralActions,
 * then navigates to the referral profile screen. The profile is already in the list when
 * navigation starts.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema

internal class HomeFragmentShowReferralProfile11(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        fragment.friendsViewModel.pendingReferralActions.add(it as LearnerPublicProfileResponseSchema)
        fragment.navigate(
            HomeFragmentDirections.actionHomeFragmentToReferralProfileFragment(),
        )
    }
}
