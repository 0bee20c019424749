/*
 * Request body naming a topic and lesson by id, under snake_case keys.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ProgressWriteRequestBody(
    @SerializedName("topic_id")
    val topicId: Int,

    @SerializedName("lesson_id")
    val lessonId: Int


)
