/*
 * Bans a question from repetition through the repository, on viewModelScope, with exceptionHandler
 * receiving failures.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MechanicsHostViewModel.skipQuestion(questionId: Int) = viewModelScope.launch(exceptionHandler) {
    repetitionUseCases.repository.banFromRepetition(questionId)
}
