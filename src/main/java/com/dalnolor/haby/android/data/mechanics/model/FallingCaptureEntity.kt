/*
 * One answer item with an id, optional title and image URL, and a correctness flag.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class FallingCaptureEntity(
        val answerId: Int,
        val title: String? = null,
        val imageUrl: String? = null,
        val isCorrect: Boolean
)
