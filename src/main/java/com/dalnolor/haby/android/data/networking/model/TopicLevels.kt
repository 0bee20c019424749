/*
 * Gson model that wraps a topic's list of level previews under "levels".
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TopicLevels(
    @SerializedName("levels")
    val levels: List<LevelPreview>
)
