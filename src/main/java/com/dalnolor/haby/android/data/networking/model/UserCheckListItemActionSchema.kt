/*
 * Gson-mapped action attached to a checklist item; contentURL defaults to null when absent.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class UserCheckListItemActionSchema(
    @c_2("title") val title: String,
    @c_2("actionType") var actionType: String,
    @c_2("contentURL") val contentURL: String? = null
)
