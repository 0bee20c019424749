package com.dalnolor.haby.android.presentation.mechanics.columns

import com.dalnolor.haby.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.android.data.mechanics.model.ColumnsNewMechanicEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionState

class ColumnsNewViewModel : BaseMechanicsViewModel() {
    lateinit var entity: ColumnsNewMechanicEntity

    /** The first attempt at each option (gapId = the option's id). */
    val selectedIndexes = mutableListOf<AnswerItemSchema>()
    var optionCount = 0

    var answerSubmitted = false

    /** The last option has been judged; the review is shown. */
    var finished = false

    /** The shown question, with its condition and acceptability under `schema`. */
    val currentMechanic get() = questionEntity

    /** How many options the question has (the result's total). */
    val currentItem get() = optionCount

    /**
     * Sends the first attempts as the answer. The screen passes its result layout's number as
     * [layout] (2 for the columns); the answer does not depend on it.
     */
    fun sendResults(answers: List<AnswerItemSchema>, layout: Int) {
        totalCount = optionCount
        sendAnswer(answers)
    }

    override fun onEvent(questionEntity: QuestionState) {
        parseEntity<ColumnsNewMechanicEntity>(questionEntity)?.let {
            entity = it
            optionCount = entity.options.size
            // These lists are cleared before they are filled, so they hold only the current question's items.
            answerList.clear()
            optionList.clear()
            answerList.addAll(entity.answers)
            optionList.addAll(entity.options)

            refresh()
        } ?: kotlin.run {
            // If parsing fails, information is cleared instead.
            errorEvents.value = null
        }
    }

    val answerList = mutableListOf<ColumnItemEntity>()
    val optionList = mutableListOf<ColumnItemEntity>()

}
