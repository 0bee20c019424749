/*
 * Wraps the list Gson decodes from the "items" JSON array; the property is mutable.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LotteryResponse (
    @SerializedName("items")
    var items: List<LotteryItemSchema>
)
