/*
 * One dialogue entry with its order, phrase and icon, all required, plus an optional name that
 * defaults to null.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class DialogueItemSchema(
    @Json("order")
    val order: Int,
    @Json("phrase")
    val phrase: String,
    @Json("icon")
    val icon: String,
    @Json("name")
    val name: String? = null,
)
