package com.dalnolor.haby.android.data.repository

import android.content.Context
import android.content.SharedPreferences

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

    /** preferences, under the name the feature tour reads its flags by. */
    val sharedPreferences get() = preferences

    /** The feature tour's per-step flags: a step that has been shown, under the key the app reads for it. */
    fun setProfileFlag(shown: Boolean) = setOnBoardingFlag("profile", shown)
    fun setKeyFactFlag(shown: Boolean) = setOnBoardingFlag("keyfact", shown)
    fun setWordHintFlag(shown: Boolean) = setOnBoardingFlag("wordsearchhint", shown)
    fun setRecentFlag(shown: Boolean) = setOnBoardingFlag("recent", shown)
    fun setSpecialFlag(shown: Boolean) = setOnBoardingFlag("special", shown)
    fun setRandomTopicFlag(shown: Boolean) = setOnBoardingFlag("random", shown)
    fun setOnBoardingCompletedFlag(shown: Boolean) = setOnBoardingFlag("completed", shown)

    private fun setOnBoardingFlag(step: String, shown: Boolean) =
        preferences.edit().putBoolean("38.the.app.onboarding.$step", shown).apply()
}
