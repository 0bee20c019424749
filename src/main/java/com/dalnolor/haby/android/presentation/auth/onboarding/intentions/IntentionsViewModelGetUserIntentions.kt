/*
 * Loads the user's intentions from the account API and stores them in userGoals, the same value
 * getUserGoals fills.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.getUserIntentions() {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        this.userGoals.value = it.accountApi.getUserIntentions()
    }
}
