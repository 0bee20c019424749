// Stand-in for com.google.firebase:firebase-analytics (not served here): the calls the app makes, written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun setUserId(id: String?) {
        Log.d(TAG, "user id $id")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d(TAG, "user property $name=$value")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "event $name $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
