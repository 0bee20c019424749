/*
 * Groups lesson previews for a level and defaults to an empty list.
 */
package com.dalnolor.haby.android.data.networking.model

data class LevelPreview(
    var lessons: List<LessonPreview> = listOf(),
)
