/*
 * Gson fills each field from a capitalised JSON key, giving a gap's order and its integer X and Y
 * position.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageTextGapItemAnswerPayload(
    @field:SerializedName("Order")
    val order: Int,
    @field:SerializedName("LocationX")
    val locationX: Int,
    @field:SerializedName("LocationY")
    val locationY: Int
)
