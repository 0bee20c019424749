/*
 * Request body setting item id's completion; Kotlin isCompleted is written as the snake_case key
 * is_completed.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class ChecklistRequestBody(
    @Json("id") val id: Int,
    @Json("is_completed") val isCompleted: Boolean,
)
