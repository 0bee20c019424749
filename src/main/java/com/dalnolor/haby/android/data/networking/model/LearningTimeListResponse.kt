/*
 * Wraps a read-only list of LearningTimeSchema entries in one object.
 */
package com.dalnolor.haby.android.data.networking.model

data class LearningTimeListResponse(
    val items: List<LearningTimeSchema>
)
