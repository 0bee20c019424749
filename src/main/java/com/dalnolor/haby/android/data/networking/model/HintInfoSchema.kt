/*
 * Lesson hint data, with Gson mapping the snake_case JSON keys onto these camelCase properties,
 * key facts included.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class HintInfoSchema(
  @SerializedName("topic_title") val topicTitle: String,
  @SerializedName("lesson_title") val lessonTitle: String,
  @SerializedName("key_facts") val keyFacts: List<KeyFactSchema>,
)
