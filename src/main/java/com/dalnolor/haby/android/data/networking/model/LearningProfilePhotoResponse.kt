/*
 * Maps a success flag and a path string from matching JSON keys.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LearningProfilePhotoResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("path") val path: String,
)
