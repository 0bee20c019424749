/*
 * Gson fills this holder from the Bins, ObjectFallingSpeed and ObjectAppearingSpeed keys: a list
 * of bins plus two integer speeds.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageBinsEntityQuestionPayload(
    @SerializedName("Bins")
    val bins: List<ImageBinsEntityQuestionPayloadItem>,
    @SerializedName("ObjectFallingSpeed")
    val objectFallingSpeed: Int,
    @SerializedName("ObjectAppearingSpeed")
    val objectAppearingSpeed: Int
)
