/*
 * Gson reads the Order key of an image order answer into one integer.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageOrderEntityAnswerPayload(
    @SerializedName("Order")
    val order: Int
)
