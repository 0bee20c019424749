/*
 * Gson-mapped setting with an id, a title and a replaceable list of delivery methods.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationSettingItemSchema(
    @c_2("id")
    val id: Int,
    @c_2("title")
    val title: String,
    @c_2("methods")
    var methods: List<NotificationSettingMethodSchema>,

)
