/*
 * Holds one question case read by Gson: its id, a list of integers, and insight text.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class UQuestionPayloadCaseItem(
    @c_2("id") val id: Int,
    @c_2("case") val case: List<Int>,
	@c_2("insight") val insight: String
)
