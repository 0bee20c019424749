/*
 * Has the same shape as LearningTimeListResponse: one read-only list of LearningTimeSchema
 * entries.
 */
package com.dalnolor.haby.android.data.networking.model

data class LearningTimeRequest(
    val items: List<LearningTimeSchema>
)
