package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import com.dalnolor.haby.android.data.mechanics.model.FifteenPuzzlesMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class FifteenPuzzlesViewModel : BaseMechanicsViewModel() {

    lateinit var entity: FifteenPuzzlesMechanicEntity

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
