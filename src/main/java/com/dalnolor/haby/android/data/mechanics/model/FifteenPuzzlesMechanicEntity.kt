/*
 * Pairs an optional image URL with a required size payload and a changeable time limit.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class FifteenPuzzlesMechanicEntity (
        val imageUrl: String?,
        val config: FifteenPuzzlesQuestionPayload,
        var timeLimit: Int
)
