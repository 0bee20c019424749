/*
 * Gson request body carrying one Firebase registration token string.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class FirebaseRegistrationRequestBody(
    @c_2("registrationToken")
    val registrationToken: String
)
