/*
 * Gson-mapped question record identified by topic, lesson and question ids, carrying its type,
 * text, flags, an untyped payload, explanation and answer lists, and optional time limit and asset
 * URL.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * questionPayload is Any?, so Gson yields whatever shape the JSON holds, such as maps or lists;
 * timeLimit and assetURL default to null.
 */
data class QuestionSchema(
    @SerializedName("topicId")
    val topicId: Int,
    @SerializedName("lessonId")
    val lessonId: Int,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("questionTypeId")
    val questionTypeId: Int,
    @SerializedName("questionType")
    val questionType: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("condition")
    val condition: String,
    @SerializedName("acceptability")
    val acceptability: Int,
    @SerializedName("mandatoriness")
    val mandatoriness: Boolean,
    @SerializedName("questionPayload")
    val questionPayload: Any?,
    @SerializedName("explainations")
    val explainations: List<ExplanationSchema>,
    @SerializedName("answers")
    val answers: List<AnswerSchema>,
    @SerializedName("timeLimit")
    val timeLimit: Int? = null,
    @SerializedName("assetURL")
    val assetURL: String? = null
)
