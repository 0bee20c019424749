/*
 * Request body for one answered question; most keys are snake_case, but sessionId keeps its
 * camelCase name.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * answerInput and answers default to null, so a caller may leave either unset; Gson's default
 * setup omits null fields from the JSON.
 */
data class AnswerRequestBody(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("lesson_id")
    val lessonId: Int,
    @SerializedName("question_id")
    val questionId: Int,
    @SerializedName("is_accepted")
    val isAccepted: Boolean,
    @SerializedName("correctness")
    val correctness: Int,
    @SerializedName("answered_at")
    val answeredAt: Int,
    @SerializedName("seconds_to_answer")
    val secondsToAnswer: Int,
    @SerializedName("session_type")
    val sessionType: String,
    @SerializedName("answer_input")
    val answerInput: String? = null,
    @SerializedName("answers")
    val answers: List<AnswerItemSchema>? = null
)
