/*
 * Holds one statistics detail: a string value and description, plus an orderIndex for ordering.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class StatisticsDetailSchema(
    @c_2("orderIndex")
    val orderIndex: Int,
    @c_2("value")
    val value: String,
    @c_2("description")
    val description: String,
)
