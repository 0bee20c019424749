/*
 * Runs the friends screens' network calls through runAsync and posts each result to its own
 * SingleLiveEvent. The friends list goes to profileState and a friend's public profile to
 * friendProfileState. Search hits go to errorState, and follow and unfollow replies go to
 * followersState and followingState. A referral request instead pushes the referrer's lists and
 * profile onto two LinkedList stacks and signals actionState, so readers take the last entry of
 * each.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema as LearnerProfileResponseSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.FriendsRepository
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import java.util.LinkedList
import retrofit2.HttpException
import com.google.gson.Gson

class FriendsListViewModel(
    val friendsRepository: FriendsRepository,
    val userDataStorage: UserPreferences
) :
    BaseViewModel() {


    /**
     * Only the referral request sets this flag: it is true while the request runs, and finally
     * resets it even when a call throws.
     */
    var isRefreshing: Boolean = false

    val profileState = SingleLiveEvent<LearnerProfileResponseSchema>()
    val friendProfileState = SingleLiveEvent<LearnerPublicProfileResponseSchema>()
    val followersState = SingleLiveEvent<FriendsListItemSchema>()
    val followingState = SingleLiveEvent<ApiSuccessResponse>()
    val actionState = SingleLiveEvent<Unit>()
    val errorState = SingleLiveEvent<List<FriendsListItemSchema>>()

    val loadingState = SingleLiveEvent<String>()


    /** The friends lists of the screens open now, the last one on top. */
    val pendingFollowActions: LinkedList<FriendsListSchema> = LinkedList()
    /** The public profiles of the screens open now, the last one on top. */
    val pendingReferralActions: LinkedList<LearnerPublicProfileResponseSchema> = LinkedList()
    /**
     * These three getters return the same list objects under other names, not copies;
     * friendsProfilesQueue and learnerPublicProfileState both return pendingReferralActions.
     */
    val friendsListQueue get() = pendingFollowActions
    val friendsProfilesQueue get() = pendingReferralActions
    val learnerPublicProfileState get() = pendingReferralActions


    fun getFriendsList(friendId: Int) {
        runAsync(friendsListRequest(this, friendId), true)
    }

    /**
     * loadFriendsList and loadUser both run the friends list request, so their result arrives on
     * profileState.
     */
    fun loadFriendsList(friendId: Int) = getFriendsList(friendId)

    fun loadUser(friendId: Int) = getFriendsList(friendId)

    /** The users whose name or e-mail matches go to errorState, a refusal's message to loadingState. */
    fun findFriend(email: String) {
        runAsync({
            try {
                errorState.value = friendsRepository.api.findFriend(email)
            } catch (e: HttpException) {
                // The error body is parsed as BadRequestApiResponse, and a null message becomes an
                // empty string; only HttpException is caught here.
                loadingState.value = Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java).message.orEmpty()
            }
        }, false)
    }

    fun followFriend(friendId: Int) {
        // A null reply from followFriend leaves followersState unchanged, so its observers hear
        // nothing.
        runAsync({ friendsRepository.api.followFriend(friendId)?.let { followersState.value = it } })
    }

    fun unfollowFriend(friendId: Int) {
        // The unfollow reply is assigned to followingState as it comes back.
        runAsync({ followingState.value = friendsRepository.api.unfollowFriend(friendId) })
    }

    fun getFriendProfile(friendId: Int) {
        runAsync(friendProfileRequest(this, friendId), true)
    }

    fun setReferralFriend(friendId: Int) {
        runAsync(referralFriendRequest(this, friendId), false)
    }
}

typealias FriendsViewModel = FriendsListViewModel

/**
 * These builders return suspend lambdas for runAsync, and each reads the view model only when it
 * runs, not when it is built.
 */
private fun friendsListRequest(viewModel: FriendsListViewModel, friendId: Int): suspend () -> Unit = {
    viewModel.profileState.value = viewModel.friendsRepository.api.getFriendsList(friendId)
}

private fun friendProfileRequest(viewModel: FriendsListViewModel, friendId: Int): suspend () -> Unit = {
    viewModel.friendProfileState.value = viewModel.friendsRepository.api.getFriendProfile(friendId)
}

/** The referrer's lists; actionState tells that they are in, isRefreshing that the request runs. */
private fun referralFriendRequest(viewModel: FriendsListViewModel, friendId: Int): suspend () -> Unit = {
    viewModel.isRefreshing = true
    try {
        // The lists are pushed before the profile is fetched. If that second call throws, the
        // lists stay on the stack without a matching profile, and actionState is not set.
        viewModel.pendingFollowActions.add(viewModel.friendsRepository.api.setReferralFriend(friendId))
        viewModel.pendingReferralActions.add(viewModel.friendsRepository.api.getFriendProfile(friendId))
        viewModel.actionState.value = Unit
    } finally {
        viewModel.isRefreshing = false
    }
}
