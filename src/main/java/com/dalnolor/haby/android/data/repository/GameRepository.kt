package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.GameAPI

class GameRepository(
    val api: GameAPI,
) {
    /**
     * Keeps the question out of the learner's spaced repetition.
     */
    suspend fun banFromRepetition(questionId: Int) = api.banRepetitionQuestion(questionId)
}
