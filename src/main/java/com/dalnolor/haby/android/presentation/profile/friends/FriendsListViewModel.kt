package com.dalnolor.haby.android.presentation.profile.friends

import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.networking.model.LearnerProfileResponseSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.FriendsRepository
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import java.util.LinkedList

/**
 * The request methods return nothing; outcomes come back through the event fields below.
 */
class FriendsListViewModel(
    val friendsRepository: FriendsRepository,
    val userDataStorage: UserPreferences
) :
    BaseViewModel() {


    var isRefreshing: Boolean = false

    val profileState = SingleLiveEvent<LearnerProfileResponseSchema>()
    val friendProfileState = SingleLiveEvent<LearnerPublicProfileResponseSchema>()
    val followersState = SingleLiveEvent<FriendsListSchema>()
    val followingState = SingleLiveEvent<FriendsListSchema>()
    val actionState = SingleLiveEvent<Unit>()
    val errorState = SingleLiveEvent<String>()

    val loadingState = SingleLiveEvent<Boolean>()


    private val pendingFollowActions: LinkedList<() -> Unit> = LinkedList()
    private val pendingReferralActions: LinkedList<() -> Unit> = LinkedList()


    /**
     * friendId picks whose lists load. The same call reloads the list after a follow change.
     */
    fun getFriendsList(friendId: Int) {
        runAsync(friendsListRequest(this, friendId), true)
    }

    fun getFriendProfile(friendId: Int) {
        runAsync(friendProfileRequest(this, friendId), true)
    }

    /**
     * Passes false to runAsync, while the two reads above pass true.
     */
    fun setReferralFriend(friendId: Int) {
        runAsync(referralFriendRequest(this, friendId), false)
    }
}
