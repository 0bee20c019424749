/*
 * Passes the learning-experience quiz request unchanged to the account API, then sets completion
 * to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.LearningExperienceQuizRequest
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setLearningExperienceQuiz(request: LearningExperienceQuizRequest) {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        it.accountApi.setLearningExperienceQuiz(request)
    }
    this.completion.value = null
}
