/*
 * Combines the item list with a question payload that may be null and a time limit.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class FallingCaptureMechanicEntity(
        val items: List<FallingCaptureEntity>,
        val questionPayload: FallingCaptureEntityQuestionPayload?,
        val timeLimit: Int
)
