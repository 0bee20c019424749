/*
 * Sends the chosen goal's id to the account API, saves it as userPreferences.goalId and resets
 * completion.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalsRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl

suspend fun IntentionsViewModel.setUserGoals(goal: UserGoalSchema?) {
    // A null goal resets completion and returns early.
    if (goal == null) {
        this.completion.value = null
        return
    }

    (this.accountObserver.accountRepository as AccountRepositoryImpl).let {
        val body = UserGoalsRequestBody(goal.id)
        it.accountApi.setUserGoals(body)
        // This is written only after setUserGoals returns, so a throwing call leaves goalId
        // unchanged.
        this.userPreferences.goalId = goal.id
    }
    this.completion.value = null
}
