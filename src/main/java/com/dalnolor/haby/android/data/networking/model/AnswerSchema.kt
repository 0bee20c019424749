/*
 * Gson model for one answer option, keyed in camelCase; only answerId is required.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * answerPayload is typed Any?, so Gson fills it with generic maps, lists or primitives.
 */
data class AnswerSchema(
    @SerializedName("answerId")
    val answerId: Int,
    @SerializedName("isCorrect")
    val isCorrect: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("orderIndex")
    val orderIndex: Int? = null,
    @SerializedName("assetURL")
    val assetURL: String? = null,
    @SerializedName("answerPayload")
    val answerPayload: Any? = null
)
