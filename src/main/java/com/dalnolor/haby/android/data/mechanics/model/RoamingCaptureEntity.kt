/*
 * Describes one capturable answer with an optional title, an optional image URL and a correctness
 * flag.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class RoamingCaptureEntity(
    val answerId: Int,
    val title: String? = null,
    val imageUrl: String? = null,
    val isCorrect : Boolean
)
