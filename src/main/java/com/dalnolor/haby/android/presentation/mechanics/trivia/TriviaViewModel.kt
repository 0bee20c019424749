package com.dalnolor.haby.android.presentation.mechanics.trivia

import com.dalnolor.haby.android.data.mechanics.model.TriviaMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class TriviaViewModel : BaseMechanicsViewModel() {

    lateinit var entity: TriviaMechanicEntity

    /** Set once the answer is checked; rightCount is then the number of right picks. */
    var isAnswered = false
    var rightCount = 0

    override fun onEvent(questionEntity: QuestionEntity) {
        // On a null mapping, entity stays unset, so reading entity or hasSelection afterwards
        // throws.
        val result = mapQuestion(questionEntity) as TriviaMechanicEntity?

        if (result != null) {
            this.entity = result

            // The number of correct options, used as the total in the result.
            correctCount = entity.items.filter { it.isCorrect }.size
            onQuestionLoaded()
        } else {
            errorEvents.value = null
        }
    }

    /** Right when the right picks (none once one pick is wrong) reach the question's acceptability of the right options. */
    fun isAnsweredCorrectly() =
        rightCount * 100 / (if (correctCount > 0) correctCount else 1) >= currentQuestion().question.acceptability

    fun hasSelection(): Boolean {
        return entity.items.find { it.state == TriviaItemStates.SELECTED }
            ?.let { true } ?: false
    }


    /**
     * Only UNSELECTED and SELECTED occur before grading. The other states are set by grading.
     */
    enum class TriviaItemStates {
        UNSELECTED,
        SELECTED,
        RIGHT,
        ANSWER_RIGHT_UNSELECTED,
        WRONG,
        INACTIVE_RIGHT,
        INACTIVE_WRONG,
        DISABLED,
    }

}
