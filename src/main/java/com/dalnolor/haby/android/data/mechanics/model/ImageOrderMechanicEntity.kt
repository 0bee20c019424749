/*
 * Groups the answer and option item lists with two optional side labels.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ImageOrderMechanicEntity(
    var answers: List<ImageOrderItemEntity>,
    var options: List<ImageOrderItemEntity>,

    val leftOption: String?,
    val rightOption: String?
)
