/*
 * Carries one message field, which Gson serializes under the key message.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TopicSuggestionRequestBody(
    @SerializedName("message") val message: String,
)
