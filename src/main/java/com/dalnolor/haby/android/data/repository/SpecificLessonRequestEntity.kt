/*
 * Names one lesson and the topic it belongs to, by their ids.
 */
package com.dalnolor.haby.android.data.repository

data class SpecificLessonRequestEntity(val topicId: Int, val lessonId: Int)
