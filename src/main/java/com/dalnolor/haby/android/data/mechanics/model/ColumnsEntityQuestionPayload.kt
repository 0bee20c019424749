/*
 * Question payload whose JSON elements array Gson maps into ColumnsEntityQuestionPayloadItem
 * objects.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as c_2

data class ColumnsEntityQuestionPayload(
    @c_2("elements")
    val elements: List<ColumnsEntityQuestionPayloadItem>
)
