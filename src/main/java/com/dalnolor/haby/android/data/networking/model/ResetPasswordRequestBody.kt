/*
 * Wraps a single email string under the JSON key "email".
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestBody(
    @SerializedName("email") val email: String,
)
