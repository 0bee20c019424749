/*
 * Holds one filter option by id and title, with a checked flag that callers can change.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class KeyfactFilterItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("isChecked")
    var isChecked: Boolean = false
)
