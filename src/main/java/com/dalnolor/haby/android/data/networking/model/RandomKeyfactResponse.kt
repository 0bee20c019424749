/*
 * Holds one key fact parsed by Gson, along with the integer lesson and topic ids sent beside it.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RandomKeyfactResponse(
    @SerializedName("keyfact")
    var keyfact: KeyFactSchema,
    @SerializedName("lessonId")
    var lessonId: Int,
    @SerializedName("topicId")
    var topicId: Int
)
