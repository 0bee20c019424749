/*
 * One appearing-capture answer; title and image may each be absent.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class AppearingCaptureEntity(
    val answerId: Int,
    val title: String? = null,
    val imageUrl: String? = null,
    val isCorrect: Boolean
)
