/*
 * Gson-mapped checklist entry, positioned by orderIndex, with optional description, congratulation
 * text and nested action.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class UserCheckListItemSchema(
    @c_2("id") val id: Int,
    @c_2("orderIndex") val orderIndex: Int,
    @c_2("title") val title: String,
    @c_2("isCompleted") var isCompleted: Boolean,
    @c_2("description") val description: String? = null,
    @c_2("congratulation_text_message") val congratulationTextMessage: String? = null,
    @c_2("action") val action: UserCheckListItemActionSchema? = null
)
