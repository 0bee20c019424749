package com.dalnolor.haby.android.data.networking.model

import da.c_2

/**
 * The generated data class toString prints both fields, password included.
 */
data class LoginRequestBody(
    @c_2("email") val email: String,
    @c_2("password") val password: String
)
