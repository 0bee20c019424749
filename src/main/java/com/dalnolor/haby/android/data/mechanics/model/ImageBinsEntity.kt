/*
 * Pairs an integer id with a non-null image URL; neither value can be reassigned.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ImageBinsEntity(
        val id: Int,
        val imageUrl: String
)
