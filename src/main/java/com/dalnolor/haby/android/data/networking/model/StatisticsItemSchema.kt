/*
 * Pairs a mutable integer value with detail and active-day lists, both nullable and defaulting to
 * null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class StatisticsItemSchema(
    @c_2("value")
    var value: Int,
    @c_2("statisticsDetails")
    val statisticsDetails: List<StatisticsDetailSchema>? = null,
    @c_2("activeDays")
    val activeDays: List<CalendarDaySchema>? = null
)
