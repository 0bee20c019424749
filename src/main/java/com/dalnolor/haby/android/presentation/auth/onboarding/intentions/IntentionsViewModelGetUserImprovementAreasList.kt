/*
 * Loads the improvement-areas list from the account API and assigns it to the view model's
 * improvementAreasList value.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.getUserImprovementAreasList() {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        this.improvementAreasList.value = it.accountApi.getImprovementAreasList()
    }
}
