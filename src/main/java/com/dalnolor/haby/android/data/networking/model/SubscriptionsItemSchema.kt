/*
 * Gson model that groups store products into two lists, read from the JSON keys "optional" and
 * "regular".
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsItemSchema(
    @SerializedName("optional")
    val optional: List<StoreProductItemSchema>,
    @SerializedName("regular")
    val regular: List<StoreProductItemSchema>
)
