/*
 * Gson model of an explanation with a numeric id, a title and text.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class ExplanationSchema(
    @c_2("id")
    val id: Int,
    @c_2("title")
    val title: String,
    @c_2("text")
    val text: String
)
