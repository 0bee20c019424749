/*
 * Daily bonus entry giving a day number and whether it is enrolled.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class DailyBonusSchema(
    @Json("day")
    val day: Int,
    @Json("isEnrolled")
    val isEnrolled: Boolean,
)
