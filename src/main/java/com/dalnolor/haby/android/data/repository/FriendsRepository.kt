package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.FriendsAPI

class FriendsRepository(
    private val friendsAPI: FriendsAPI,
) {

}
