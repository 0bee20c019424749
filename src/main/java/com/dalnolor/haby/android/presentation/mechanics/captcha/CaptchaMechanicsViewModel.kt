package com.dalnolor.haby.android.presentation.mechanics.captcha

import com.dalnolor.haby.android.data.mechanics.model.CaptchaMechanicEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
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
        } else errorEvents.value = null
    }

    /** Set once checkAnswers has graded the picks. */
    var answered = false

    val totalItems get() = entity.items.size

    /** The entity under the getter name the screen calls (JVM name apart from the property's). */
    @JvmName("currentEntity")
    fun getEntity() = entity

    /**
     * Grades every picture: a picked one is right or wrong, an unpicked right one is shown as missed, and the rest
     * are disabled. The answer counts the pictures whose pick matches, out of all of them, and is sent.
     */
    fun checkAnswers() {
        val answers = entity.items.map { item ->
            val picked = item.state == CaptchaViewModel.CaptchaItemStates.SELECTED
            item.state = when {
                picked && item.isCorrect -> CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT
                picked -> CaptchaViewModel.CaptchaItemStates.ANSWER_WRONG
                item.isCorrect -> CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED
                else -> CaptchaViewModel.CaptchaItemStates.DISABLED
            }
            AnswerItemSchema(picked, picked == item.isCorrect, item.answerId)
        }
        correctCount = answers.count { it.answeredCorrectly }
        totalCount = answers.size
        answered = true
        sendAnswer(answers)
        refresh()
    }

}
