/*
 * Gson-mapped answer layout for an image gap: a size, an order and an X/Y location.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageGapItemAnswerPayload(
    @SerializedName("Size")
    val size: Int,
    @SerializedName("Order")
    val order: Int,
    @SerializedName("LocationX")
    val locationX: Int,
    @SerializedName("LocationY")
    val locationY: Int
)
