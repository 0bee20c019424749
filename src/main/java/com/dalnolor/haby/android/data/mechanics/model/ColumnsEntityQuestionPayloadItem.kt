/*
 * One question element, which Gson fills from the JSON keys id and value.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class ColumnsEntityQuestionPayloadItem(
    @c_2("id")
    val id: Int,
    @c_2("value")
    val value: String
)
