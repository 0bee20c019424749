// Stand-in for com.google.firebase:firebase-crashlytics (not served here): recorded exceptions go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
