/*
 * Holds a lesson's id, title and a reassignable state string.
 */
package com.dalnolor.haby.android.data.networking.model

data class LessonPreview(val lessonId: Int, val title: String, var state: String)
