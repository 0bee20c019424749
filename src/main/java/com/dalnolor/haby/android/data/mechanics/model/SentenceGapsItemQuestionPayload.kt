/*
 * Gson reads the JSON key "sentence" into this payload's sentence text.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class SentenceGapsItemQuestionPayload(
    @c_2("sentence")
    val sentence: String
)
