/*
 * Names the three sign-in methods, each paired with its string value.
 */
package com.dalnolor.haby.android.presentation.auth.auth

enum class LoginRegisterType(val stringValue: String) {
    SOCIAL_FACEBOOK("Social_Facebook"),
    SOCIAL_GOOGLE("Social_Google"),
    EMAIL("Email")
}
