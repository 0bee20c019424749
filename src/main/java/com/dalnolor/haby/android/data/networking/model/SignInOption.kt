/*
 * Enumerates sign-in methods, each paired with a fixed string value.
 */
package com.dalnolor.haby.android.data.networking.model

enum class SignInOption(val value: String) {
    GOOGLE("google"),
    FACEBOOK("fb"),
    EMAIL("email")
}
