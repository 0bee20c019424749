/*
 * Holds email and password, which Gson writes under matching JSON keys.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class LoginRequestBody(
    @c_2("email") val email: String,
    @c_2("password") val password: String
)
