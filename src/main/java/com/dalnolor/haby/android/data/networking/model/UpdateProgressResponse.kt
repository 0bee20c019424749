/*
 * Gson-mapped reply to a progress update, pairing the updated topic with experience, lesson, topic
 * and coin totals and a daily-goal flag.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class UpdateProgressResponse(
    @c_2("topic") val topic: TopicSchema,

    @c_2("lessonExperience") val lessonExperience: Int,
    @c_2("totalExperience") val totalExperience: Int,
    @c_2("totalLessons") val totalLessons: Int,
    @c_2("totalTopics") val totalTopics: Int,
    @c_2("lessonCoins") val lessonCoins: Int?,
    @c_2("totalCoins") val totalCoins: Int?,
    @c_2("isDailyGoalReached") val isDailyGoalReached: Boolean
)
