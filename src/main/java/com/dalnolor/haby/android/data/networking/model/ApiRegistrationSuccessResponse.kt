/*
 * Holds the JSON reply from a successful registration, with each field bound to its key through
 * Gson's SerializedName.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only the token, message and success flag are required, and the other two fields default to null.
 */
data class ApiRegistrationSuccessResponse(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("isNewUser")
    val isNewUser: Boolean? = null,
    @SerializedName("userData")
    val userData: AccountSchema? = null,
)
