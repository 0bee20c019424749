/*
 * Holds an access-token response parsed from JSON. accessToken is required, while message,
 * isNewUser and the nested AccountSchema userData may be null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class AccessTokenApiResponse(
    @c_2("accessToken")
    val accessToken: String,
    @c_2("message")
    val message: String? = null,
    @c_2("isNewUser")
    val isNewUser: Boolean? = null,
    @c_2("userData")
    val userData: AccountSchema? = null,
)
