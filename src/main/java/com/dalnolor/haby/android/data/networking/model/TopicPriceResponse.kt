/*
 * Gson model of a reply that carries a single integer price.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TopicPriceResponse(
    @SerializedName("price")
    val price: Int
)
