/*
 * Gson maps the single registrationToken property to a JSON request body.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LogoutRequestBody (
    @SerializedName("registrationToken")
    val registrationToken: String
)
