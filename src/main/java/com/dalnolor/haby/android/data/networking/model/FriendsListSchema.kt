/*
 * Holds the followers and following lists; only following is a var, so it can be reassigned later.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class FriendsListSchema(
    @c_2("followers")
    val followers: List<FriendsListItemSchema>,
    @c_2("following")
    var following: List<FriendsListItemSchema>,
)
