/*
 * Error body for a rejected request: code, category and nickname are non-null, while message and
 * error default to null when absent.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class BadRequestApiResponse(
    @Json("code")
    val code: Int,
    @Json("category")
    val category: String,
    @Json("nickname")
    val nickname: String,
    @Json("message")
    val message: String? = null,
    @Json("error")
    val error: String? = null,
)
