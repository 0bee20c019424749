/*
 * Gson model of a dialogue: a duration string, its list of items, and an optional source and
 * author.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class DialogueObjectSchema(
    @c_2("duration")
    val duration: String,
    @c_2("dialogue")
    val dialogue: List<DialogueItemSchema>,
    @c_2("source")
    val source: String? = null,
    @c_2("author")
    val author: String? = null
)
