/*
 * Describes an article payload with a plain body, an optional HTML body, a duration and optional
 * credit fields.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Duration is a required string rather than a number, while source and author default to null.
 */
data class ArticleObjectSchema(
    @SerializedName("articleBody")
    val articleBody: String,
    @SerializedName("articleBodyHtml")
    val articleBodyHtml: String?,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("author")
    val author: String? = null,
)
