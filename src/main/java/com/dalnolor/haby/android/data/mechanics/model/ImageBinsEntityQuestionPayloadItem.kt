/*
 * One bin as Gson reads it; the nullable, mutable imageUrl comes from the lowercase assetURL key.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageBinsEntityQuestionPayloadItem(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Title")
    val title: String,
    @SerializedName("assetURL")
    var imageUrl: String?,
)
