/*
 * Deletes the Firebase messaging token when it is given a non-null token; the token's value is not
 * used otherwise.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import com.google.firebase.messaging.FirebaseMessaging

private object RemoveStoredUserDataLambda : (String?) -> Unit {
    override fun invoke(token: String?) {
        if(token != null) {
            FirebaseMessaging.getInstance().deleteToken()
        }
    }
}
