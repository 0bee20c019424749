/*
 * Loads the learning-times list from the account API and assigns it to the view model's
 * learningTimesList value.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.getLearningTimesList() {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        this.learningTimesList.value = it.accountApi.getLearningTimesList()
    }
}
