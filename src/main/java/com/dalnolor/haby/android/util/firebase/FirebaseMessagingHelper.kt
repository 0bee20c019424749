/*
 * Fetches the device's Firebase Cloud Messaging token and sends it to the backend through
 * RegisterNotificationsTokenUseCase. registerNotificationToken launches that suspend call in
 * GlobalScope, so it is not bound to any lifecycle, and it logs any exception instead of
 * rethrowing it.
 */
package com.dalnolor.haby.android.util.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnolor.haby.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import auth.RegisterNotificationsTokenUseCase

fun fetchFcmToken(callback: (token: String?) -> Unit) {
    // If the task fails, the callback is never invoked, so the caller gets no signal.
    FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
        if (task.isSuccessful) callback(task.result) else null
    })
}

fun registerNotificationToken(registerNotificationsTokenUseCase: RegisterNotificationsTokenUseCase) {
    fetchFcmToken {
        it?.let { token ->
            GlobalScope.launch {
                try {
                    registerNotificationsTokenUseCase(body = FirebaseRegistrationRequestBody(registrationToken = token))
                } catch (exception: Exception) {
                    ExceptionLoggerRepository.logException(exception = exception)
                }
            }
        }
    }
}
