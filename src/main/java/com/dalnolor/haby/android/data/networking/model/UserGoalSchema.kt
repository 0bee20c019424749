/*
 * Gson-mapped goal option with id, order, title and icon.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class UserGoalSchema(
    @c_2("id") val id: Int,
    @c_2("orderIndex") val orderIndex: Int = 0,
    @c_2("title") var title: String,
    @c_2("icon") var icon: String = "",
    var isSelected: Boolean = false
)
