/*
 * Loads the ages list from the account API into the view model's agesList value.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.getAgesList() {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        this.agesList.value = it.accountApi.getAgesList()
    }
}
