/*
 * Sends the chosen gender to the account API as a GenderSchema and then resets completion to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.GenderSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setGender(gender: String?) {
    // A null gender skips the request, but completion is still reset below.
    gender?.let {
        (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
            val schema = GenderSchema(gender)
            it.accountApi.setGender(schema)
        }
    }
    this.completion.value = null
}
