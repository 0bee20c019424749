/*
 * Pairs a HintInfoSchema with a QuestionSchema, read from the JSON keys "hint" and "question".
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class RepetitionQuestionSchema(
    @SerializedName("hint") val hint: HintInfoSchema,
    @SerializedName("question") val question: QuestionSchema,
)
