/*
 * Bundles a capture round's items, its optional display settings and its time limit.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class RoamingCaptureMechanicEntity(
    val items: List<RoamingCaptureEntity>,
    val questionPayload: RoamingCaptureEntityQuestionPayload?,
    val timeLimit: Int
)
