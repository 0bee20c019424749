/*
 * Gson decodes one lottery item per JSON object; value may be null, and type stays a raw string.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LotteryItemSchema (
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String?,
    @SerializedName("type")
    val type: String
)
