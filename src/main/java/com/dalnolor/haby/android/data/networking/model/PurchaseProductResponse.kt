/*
 * Gson-mapped response body pairing a numeric code with a message string.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class PurchaseProductResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
