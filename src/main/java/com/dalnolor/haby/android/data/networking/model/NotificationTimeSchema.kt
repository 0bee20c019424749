/*
 * Gson-mapped hours and minutes integers, with no range check on either value.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationTimeSchema(
    @c_2("hours")
    val hours: Int,
    @c_2("minutes")
    val minutes: Int
)
