package com.dalnolor.haby.android.presentation.profile.friends

import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema

/**
 * The follow button of a friend's public profile: unfollows a learner the stored following list holds, follows any
 * other. The answer comes back through the view model's followersState or followingState.
 */
class FollowButtonClickListener(
    private val fragment: FriendProfileFragment,
    private val profile: LearnerPublicProfileResponseSchema
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        if (viewModel.userDataStorage.friendsData.following.any { it.id == profile.userId }) {
            viewModel.unfollowFriend(profile.userId)
        } else {
            viewModel.followFriend(profile.userId)
        }
    }
}
