/*
 * Passes the interests-quiz request unchanged to the account API and then sets completion to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.InterestsQuizRequest
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setInterestsQuiz(request: InterestsQuizRequest) {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        it.accountApi.setInterestsQuiz(request)
    }
    // This line is not reached if the API call throws.
    this.completion.value = null
}
