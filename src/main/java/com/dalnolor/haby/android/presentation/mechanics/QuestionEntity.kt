package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.networking.model.HintInfoSchema
import com.dalnolor.haby.android.data.networking.model.QuestionSchema

/**
 * Pairs a question with an optional hint; isRepeating can be changed afterwards.
 */
data class QuestionEntity(
    val questionResponse: QuestionSchema,
    var isRepeating: Boolean,
    val hint: HintInfoSchema?
) {
    /** The question, under the names the screens read it by. */
    val question get() = questionResponse
    val questionDetail get() = questionResponse
    val mechanic get() = questionResponse
    val schema get() = questionResponse

}

/** The mechanics' view models name the shown question so. */
typealias QuestionState = QuestionEntity
