/*
 * Holds a video media object for Gson JSON mapping, with each property bound to the key named in
 * its annotation.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class VideoMediaObjectSchema(
    @SerializedName("videoPath") val videoPath: String,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("transcriptionPath") val transcriptionPath: String? = null,
    @SerializedName("subtitlesPath") val subtitlesPath: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("author") val author: String? = null
)
