/*
 * Gson maps each JSON key onto one friend entry; profilePhoto may be null, while every other field
 * is expected.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class FriendsListItemSchema(
    @c_2("id")
    val id: Int,
    @c_2("avatar")
    val avatar: AvatarSchema,
    @c_2("displayName")
    val displayName: String,
    @c_2("email")
    val email: String,
    @c_2("profilePhoto")
    val profilePhoto: String?
)
