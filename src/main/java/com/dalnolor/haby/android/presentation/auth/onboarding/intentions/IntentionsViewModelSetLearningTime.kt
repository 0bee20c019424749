/*
 * Wraps the chosen learning times in a LearningTimeRequest, sends it through the account API and
 * then resets completion to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.LearningTimeRequest
import com.dalnolor.haby.android.data.networking.model.LearningTimeSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setLearningTime(times: List<LearningTimeSchema>) {
    // With no times selected, no request is made, and completion is reset regardless.
    if (times.isNotEmpty()) {
        (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
            val request = LearningTimeRequest(times)
            it.accountApi.setLearningTimes(request)
        }
    }
    this.completion.value = null
}
