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
)
