/*
 * Gson maps the JSON keys "cases" and "isMultiple" onto this read-only question payload.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class UQuestionPayload(
    @c_2("cases") val cases: List<UQuestionPayloadCaseItem>,
	@c_2("isMultiple") val isMultiple: Boolean
)
