/*
 * For a returning user, where the "38.the.app.new.user" preference is false or absent, it observes
 * the friend profile state and requests peerId's profile. For a new user it only clears the
 * new-user flag. Either way it then clears the referral id and empties the activity intent.
 */
package com.dalnolor.haby.android.presentation.main

import android.os.Bundle

import com.google.android.play.core.appupdate.observe
import com.dalnolor.haby.android.presentation.MainActivity

internal class HomeFragmentShowReferralProfile1(
    private val fragment: HomeFragment,
    private val peerId: Int,
) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (!fragment.viewModel.userDataStorage.preferences
                .getBoolean("38.the.app.new.user", false)
        ) {
            fragment.observe(
                fragment.friendsViewModel.friendProfileState,
                HomeFragmentShowReferralProfile11(fragment),
            )
            fragment.friendsViewModel.getFriendProfile(peerId)
        } else {
            fragment.viewModel.userDataStorage.setNewUser(false)
        }
        // Clearing the id stops HomeFragmentInitObservers6 from handling the referral code again.
        fragment.viewModel.userDataStorage.promoReferralId = null
        // Consume the launch intent so the referral is handled only once
        (fragment.activity as MainActivity).intent?.replaceExtras(Bundle())
        (fragment.activity as MainActivity).intent = null
    }
}
