/*
 * Pairs a topic id and level with an integer rating, keyed for Gson.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class LevelRatingRequestBody(
    @c_2("topicId") val topicId: Int,
    @c_2("level") val level: Int,
    @c_2("rating") val rating: Int
)
