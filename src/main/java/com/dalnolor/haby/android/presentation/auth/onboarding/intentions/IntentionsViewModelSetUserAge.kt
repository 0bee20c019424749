/*
 * Sends the given AgeSchema to the account API as is, then sets completion to null once the call
 * returns.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.AgeSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setUserAge(schema: AgeSchema) {
    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        it.accountApi.setAge(schema)
    }
    this.completion.value = null
}
