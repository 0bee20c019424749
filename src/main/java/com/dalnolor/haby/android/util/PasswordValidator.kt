package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.presentation.auth.regemail.RegisterWithEmailViewModel.PasswordErrors

object PasswordValidator {
    /**
     * Lengths too short for a password: at least 10 characters are needed.
     */
    val PASSWORD_LENGTH_RANGE = 0 until 10

    /**
     * Checks the rules in the order of PasswordErrors and returns the first one broken, or null
     * when the password and its repetition pass them all.
     */
    fun validatePassword(password: String, repeatedPassword: String): PasswordErrors? = when {
        password != repeatedPassword -> PasswordErrors.MATCHES
        password.length in PASSWORD_LENGTH_RANGE -> PasswordErrors.LENGTH
        password.none { it.isUpperCase() } -> PasswordErrors.UPPER_CASE
        password.none { it.isLowerCase() } -> PasswordErrors.LOWER_CASE
        password.none { it.isDigit() } -> PasswordErrors.NUMBER
        password.any { it.isWhitespace() } -> PasswordErrors.WHITE_SPACE
        else -> null
    }
}
