package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import androidx.lifecycle.MutableLiveData
import app.account.AccountObserver
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

/**
 * The onboarding popups' view model: the account requests run in the IntentionsViewModel*.kt functions; completion
 * fires when a choice is saved.
 */
class IntentionsViewModel(
    val accountObserver: AccountObserver,
    val userPreferences: UserPreferences,
) : BaseViewModel() {
    val userGoals = MutableLiveData<List<UserGoalSchema>>()
    val completion = SingleLiveEvent<Unit?>()

    fun loadGoals() = runAsync({ getUserGoals() }, false)

    fun saveGoal(goal: UserGoalSchema?) = runAsync({ setUserGoals(goal) }, false)
}
