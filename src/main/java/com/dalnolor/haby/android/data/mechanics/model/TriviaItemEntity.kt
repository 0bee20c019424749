/*
 * One trivia answer whose id, title and correctness are fixed; only state changes, and it starts
 * as UNSELECTED.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaViewModel.TriviaItemStates

data class TriviaItemEntity constructor(
    val answerId: Int,
    val title: String,
    val isCorrect: Boolean,
    var state: TriviaItemStates = TriviaItemStates.UNSELECTED
)
