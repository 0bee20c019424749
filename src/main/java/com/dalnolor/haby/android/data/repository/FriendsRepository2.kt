package com.dalnolor.haby.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.dalnolor.haby.android.presentation.custom.OnBoardingView

class FriendsRepository2(context: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app; changing the name string orphans values saved
     * earlier.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        "251af1ea-c0bd-11eb-8529-0242ac130003", Context.MODE_PRIVATE
    )

    /**
     * True for the run of the app that the current process started; notification taps use it to
     * decide whether to jump back to home.
     */
    var isAppStartup = true

    /** Marks the feature-tour step of the type as seen, under the flag the app reads for it. */
    fun updateOnBoardingType(type: OnBoardingView.OnBoardingViewType) {
        val flag = when (type) {
            OnBoardingView.OnBoardingViewType.PROFILE -> "profile"
            OnBoardingView.OnBoardingViewType.KEY_FACT -> "keyfact"
            OnBoardingView.OnBoardingViewType.WORD_SEARCH_HINT -> "wordsearchhint"
            OnBoardingView.OnBoardingViewType.RECENT -> "recent"
            OnBoardingView.OnBoardingViewType.SPECIAL -> "special"
            OnBoardingView.OnBoardingViewType.RANDOM_TOPIC -> "random"
            OnBoardingView.OnBoardingViewType.COMPLETED -> "completed"
        }
        preferences.edit().putBoolean("38.the.app.onboarding.$flag", true).apply()
    }
}
