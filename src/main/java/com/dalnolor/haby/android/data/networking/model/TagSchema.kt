/*
 * Gson model of one tag: an integer id and its title.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TagSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
