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
}
