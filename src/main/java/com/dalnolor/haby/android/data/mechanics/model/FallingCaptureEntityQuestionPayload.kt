/*
 * Maps five integer settings from JSON keys that begin with a capital letter; c_2, an alias of
 * Gson's SerializedName, links each key to its lowercase Kotlin property.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class FallingCaptureEntityQuestionPayload(
        @c_2("ObjectMovementSpeed") val objectMovementSpeed: Int,
        @c_2("ObjectGeneratingSpeed") val objectGeneratingSpeed: Int,
        @c_2("WrongAnswerPenalty") val wrongAnswerPenalty: Int,
        @c_2("Goal") val goal: Int,
        @c_2("MustShowCorrectItems") val mustShowCorrectItems: Int
)
