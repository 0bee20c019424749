package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import com.dalnolor.haby.android.data.mechanics.model.FifteenPuzzlesMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class FifteenPuzzlesViewModel : BaseMechanicsViewModel() {

    lateinit var entity: FifteenPuzzlesMechanicEntity

    /** The game is over (solved or out of time); timer ticks and taps stop acting. */
    var isFinished = false

    /** 1 when the board was solved, else 0: the answer's score out of 1. */
    var stars = 0

    /** Whether the board was solved (the screen then closes the host's pending dismiss). */
    fun isLastQuestion() = stars == 1

    /** Sends the game's result as the answer: solved is right, anything else wrong. */
    fun finishMechanic() {
        correctCount = stars
        totalCount = 1
        sendAnswer()
    }


    override fun onEvent(questionEntity: QuestionEntity) {
        // Without a fifteen-puzzle entity, a null event is posted and the method returns, leaving
        // entity unassigned.
        entity = mechanicEntityFromQuestion(questionEntity) as FifteenPuzzlesMechanicEntity? ?: let {
            recollectionModel.postEventAndCompetition(null)
            return
        }

        when {
            // Size is clamped in place to 3..5 before publishing, e.g. 7 becomes 5 and 2 becomes
            // 3.
            entity.config.size > 5 -> { entity.config.size = 5 }
            entity.config.size < 3 -> { entity.config.size = 3 }
        }

        postLiveData()
    }
}
