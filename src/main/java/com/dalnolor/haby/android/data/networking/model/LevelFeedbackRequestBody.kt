/*
 * Level feedback body that Gson writes under the keys topicId, level and message.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class LevelFeedbackRequestBody(
    @c_2("topicId") val topicId: Int,
    @c_2("level") val level: Int,
    @c_2("message") val message: String
)
