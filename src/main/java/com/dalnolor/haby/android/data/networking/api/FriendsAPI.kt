/*
 * Declares the Retrofit calls for following other learners, searching profiles and loading a
 * public profile; every call except the search is keyed by a numeric user_id query value.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface FriendsAPI {

    @GET("followers")
    suspend fun getFriendsList(@Query("user_id") userId: Int): FriendsListSchema

    /**
     * The parameter is named email but is sent as search_term, and the reply is a list of profiles
     * rather than a single match.
     */
    @GET("search-profiles")
    suspend fun findFriend(@Query("search_term") email: String): List<FriendsListItemSchema>

    @DELETE("unfollow")
    suspend fun unfollowFriend(@Query("user_id") userId: Int): ApiSuccessResponse

    /**
     * Declared nullable, so callers must handle a null result instead of assuming a followed
     * profile comes back.
     */
    @GET("follow")
    suspend fun followFriend(@Query("user_id") userId: Int): FriendsListItemSchema?

    @GET("profile")
    suspend fun getFriendProfile(@Query("user_id") userId: Int): LearnerPublicProfileResponseSchema


    @GET("profile-referral")
    suspend fun setReferralFriend(@Query("user_id") userId: Int): FriendsListSchema


}
