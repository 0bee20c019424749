/*
 * Handles a follow click on a friend's profile by setting the fragment's followChanged flag, true
 * for mode 0 and false for any other mode. Either way it then asks the fragment's view model to
 * reload the friends list for the shown profile's user id.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.view.View
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema

class FriendFollowClickListener(
    val fragment: FriendProfileFragment,
    val currentProfile: LearnerPublicProfileResponseSchema,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.followChanged = true
                fragment.viewModel.getFriendsList(currentProfile.userId)
            }
            else -> {
                fragment.followChanged = false
                fragment.viewModel.getFriendsList(currentProfile.userId)
            }
        }
    }
}
