/*
 * Pairs the answer and option gap item lists with one image URL.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ImageGapsMechanicEntity(
    var answers: List<ImageGapItemEntity>,
    var options: List<ImageGapItemEntity>,
    val imageUrl: String
)
