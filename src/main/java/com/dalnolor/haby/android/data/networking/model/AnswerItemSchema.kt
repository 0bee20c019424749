/*
 * Gson model for one answer entry; gapId is the only optional field and defaults to null when
 * built in Kotlin.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class AnswerItemSchema(
    @SerializedName("was_chosen")
    val wasChosen: Boolean,
    @SerializedName("answered_correctly")
    val answeredCorrectly: Boolean,
    @SerializedName("answer_id")
    val answerId: Int,
    @SerializedName("gap_id")
    val gapId: Int? = null,
)
