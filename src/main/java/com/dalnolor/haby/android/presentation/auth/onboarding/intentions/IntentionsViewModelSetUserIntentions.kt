/*
 * Sends the chosen goal's id to setUserIntentions in a UserGoalsRequestBody, then resets
 * completion to null.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalsRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setUserIntentions(goal: UserGoalSchema?) {
    // A null goal skips the call, and unlike setUserGoals, no preference is saved in either case.
    goal?.let {
        (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
            val body = UserGoalsRequestBody(goal.id)
            it.accountApi.setUserIntentions(body)
        }
    }
    this.completion.value = null
}
