/*
 * Request body sending a token and string product id; platform defaults to "android" unless given.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class PurchasedProductRequestBody(
    @SerializedName("token")
    val token: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("platform")
    val platform: String = "android"
)
