/*
 * Answer payload that Gson fills from the JSON key firstColumnElementId.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class ColumnsEntityAnswerPayload(
    @c_2("firstColumnElementId")
    val firstColumnElementId: Int
)
