/*
 * Holds the onboarding questionnaire's state for the popups. Each public method only wraps one
 * call in runAsync, always passing false as the second argument. The three lists, the goals and
 * completion are the outputs the screens observe.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import androidx.lifecycle.MutableLiveData
import app.account.AccountObserver
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.AgeSchema
import com.dalnolor.haby.android.data.networking.model.AgesListResponse
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasListResponse
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasSchema
import com.dalnolor.haby.android.data.networking.model.InterestsQuizRequest
import com.dalnolor.haby.android.data.networking.model.LearningExperienceQuizRequest
import com.dalnolor.haby.android.data.networking.model.LearningTimeListResponse
import com.dalnolor.haby.android.data.networking.model.LearningTimeSchema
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
    /**
     * userGoals holds a bare list, while the other three hold whole response objects, so observers
     * unpack those themselves.
     */
    val userGoals = MutableLiveData<List<UserGoalSchema>>()
    val agesList = MutableLiveData<AgesListResponse>()
    val learningTimesList = MutableLiveData<LearningTimeListResponse>()
    val improvementAreasList = MutableLiveData<ImprovementAreasListResponse>()
    /**
     * The nullable Unit lets null be posted as the signal, as selectAge does when no age was
     * chosen.
     */
    val completion = SingleLiveEvent<Unit?>()

    fun loadGoals() = runAsync({ getUserGoals() }, false)

    fun saveGoal(goal: UserGoalSchema?) = runAsync({ setUserGoals(goal) }, false)

    fun loadIntentions() = runAsync({ getUserIntentions() }, false)

    fun saveIntentions(goal: UserGoalSchema?) = runAsync({ setUserIntentions(goal) }, false)

    fun load() = runAsync({ getAgesList() }, false)

    /** No age picked sends nothing, and the popup still closes. */
    fun selectAge(age: AgeSchema?) = runAsync({ if (age != null) setUserAge(age) else completion.value = null }, false)

    /**
     * gender may be null and is passed through unchanged.
     */
    fun updateGender(gender: String?) = runAsync({ setGender(gender) }, false)

    fun loadImprovementAreas() = runAsync({ getUserImprovementAreasList() }, false)

    fun saveImprovementAreas(areas: List<ImprovementAreasSchema>) = runAsync({ setImprovementAreas(areas) }, false)

    fun loadLearningTimes() = runAsync({ getLearningTimesList() }, false)

    fun saveLearningTimes(times: List<LearningTimeSchema>) = runAsync({ setLearningTime(times) }, false)

    fun submitInterestsQuiz(request: InterestsQuizRequest) = runAsync({ setInterestsQuiz(request) }, false)

    fun submitQuiz(request: LearningExperienceQuizRequest) = runAsync({ setLearningExperienceQuiz(request) }, false)
}
