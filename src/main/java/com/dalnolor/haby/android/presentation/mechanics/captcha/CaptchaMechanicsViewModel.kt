package com.dalnolor.haby.android.presentation.mechanics.captcha

import com.dalnolor.haby.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionState

class CaptchaMechanicsViewModel : BaseMechanicsViewModel() {

    lateinit var entity: CaptchaMechanicEntity

    override fun onEvent(questionEntity: QuestionState) {
        // Only a null result reaches the else branch. An entity of another type makes this cast
        // throw.
        val entity = mechanicEntity(questionEntity) as CaptchaMechanicEntity?
        if (entity != null) {
            this.entity = entity
            // Counts items marked correct. For example, 3 correct of 9 gives 3.
            correctCount = this.entity.items.filter { it.isCorrect }.size
            refresh()
        } else wrongMechanicEvent.send(null)
    }
}
