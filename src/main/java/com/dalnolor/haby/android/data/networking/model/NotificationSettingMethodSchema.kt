/*
 * Gson-mapped delivery method: a type string and an isEnabled flag that can change in place.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationSettingMethodSchema(
    @c_2("type")
    val type: String,
    @c_2("isEnabled")
    var isEnabled: Boolean
)
