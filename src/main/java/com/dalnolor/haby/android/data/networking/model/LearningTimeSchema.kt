/*
 * Describes one learning-time entry by id, asset URL and title.
 */
package com.dalnolor.haby.android.data.networking.model

data class LearningTimeSchema(
    val id: Int,
    val assetUrl: String,
    val title: String
)
