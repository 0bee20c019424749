/*
 * Describes an audio item by the path to its audio, with an optional transcription path, credit
 * and duration.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only audioPath is required, and the other four fields default to null when the class is built in
 * code.
 */
data class AudioMediaObjectSchema(
    @SerializedName("audioPath")
    val audioPath: String,
    @SerializedName("transcriptionPath")
    val transcriptionPath: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("duration")
    val duration: String? = null,
)
