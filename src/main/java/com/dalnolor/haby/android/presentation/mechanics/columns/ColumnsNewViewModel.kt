package com.dalnolor.haby.android.presentation.mechanics.columns

import com.dalnolor.haby.android.data.mechanics.model.ColumnsNewMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionState

class ColumnsNewViewModel : BaseMechanicsViewModel() {
    lateinit var entity: ColumnsNewMechanicEntity

    val selectedIndexes = mutableListOf<Int>()
    var answerSubmitted = false

    override fun onEvent(questionEntity: QuestionState) {
        parseEntity<ColumnsNewMechanicEntity>(questionEntity)?.let {
            entity = it
            optionCount = entity.options.size
            // These lists are appended to and never cleared, so a second parsed event adds to the
            // earlier items.
            answerList.addAll(entity.answers)
            optionList.addAll(entity.options)

            refresh()
        } ?: kotlin.run {
            // If parsing fails, information is cleared instead.
            information.value = null
        }
    }

    val answerList = mutableListOf<Any>()
    val optionList = mutableListOf<Any>()
}
