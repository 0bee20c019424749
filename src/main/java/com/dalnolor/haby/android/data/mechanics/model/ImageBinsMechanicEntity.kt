/*
 * Groups the bin items, the question payload and an integer time limit.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ImageBinsMechanicEntity(
    val items: List<ImageBinsEntity>,
    val questionPayload: ImageBinsEntityQuestionPayload,
    val timeLimit: Int,
)
