/*
 * Holds a generic reply that carries only a message and a success flag.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ApiSuccessResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
