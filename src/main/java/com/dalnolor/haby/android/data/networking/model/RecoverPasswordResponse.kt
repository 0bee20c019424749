/*
 * Holds the single token string that Gson reads from the "token" key of a password-recovery reply.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RecoverPasswordResponse(
    @SerializedName("token")
    val token: String
)
