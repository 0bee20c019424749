/*
 * Carries integer ids for a topic, a lesson and a question, plus a free-text issue, under JSON
 * keys identical to the property names.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ReportIssueRequestBody(
    @SerializedName("topicId") val topicId: Int,
    @SerializedName("lessonId") val lessonId: Int,
    @SerializedName("questionId") val questionId: Int,
    @SerializedName("issue") val issue: String,
)
