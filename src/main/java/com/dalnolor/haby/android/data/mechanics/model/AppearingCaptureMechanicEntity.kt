/*
 * Bundles an appearing-capture round: its answers, optional settings and time limit.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class AppearingCaptureMechanicEntity(
    val items: List<AppearingCaptureEntity>,
    val questionPayload: AppearingCaptureEntityQuestionPayload?,
    val timeLimit: Int
)
