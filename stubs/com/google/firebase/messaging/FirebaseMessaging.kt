// Stand-in for com.google.firebase:firebase-messaging (not served here): no push service runs, so the registration
// token is one made on this device once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var registrationToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    /** Drops the token; the next read gives a new one. */
    fun deleteToken(): Task<Void?> {
        registrationToken = UUID.randomUUID().toString()
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
