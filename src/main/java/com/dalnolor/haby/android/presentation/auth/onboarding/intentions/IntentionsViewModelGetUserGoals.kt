/*
 * Loads the user's goals from the account API and assigns them to the view model's userGoals
 * value.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.getUserGoals() {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        this.userGoals.value = it.accountApi.getUserGoals()
    }
}
