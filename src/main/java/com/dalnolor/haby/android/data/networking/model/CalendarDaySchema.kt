/*
 * One calendar date split into day, month and year integers, plus a flag for whether that day is
 * frozen.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class CalendarDaySchema(
    @Json("day")
    val day: Int,
    @Json("month")
    val month: Int,
    @Json("year")
    val year: Int,
    @Json("frozen")
    val frozen: Boolean,
)
