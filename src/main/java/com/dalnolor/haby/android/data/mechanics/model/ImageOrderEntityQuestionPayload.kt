/*
 * Gson maps the JSON keys leftText and rightText onto these two nullable question labels.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageOrderEntityQuestionPayload(
    @field:SerializedName("leftText")
    val leftText: String?,
    @field:SerializedName("rightText")
    val rightText: String?
)
