/*
 * Gathers statistics: lessonsCompleted, activeDays, daysPracticed and coins use
 * StatisticsItemSchema, so each can carry details or active days, while the other four fields are
 * plain integers.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class StatisticsSchema(
    @c_2("lessonsCompleted")
    val lessonsCompleted: StatisticsItemSchema,
    @c_2("activeDays")
    val activeDays: StatisticsItemSchema,
    @c_2("daysPracticed")
    val daysPracticed: StatisticsItemSchema,
    @c_2("coins")
    val coins: StatisticsItemSchema,
    @c_2("activeUsers")
    val activeUsers: Int,
    @c_2("experience")
    val experience: Int,
    @c_2("freezes")
    val freezes: Int,
    @c_2("lastStreakValue")
    val lastStreakValue: Int,
)
