/*
 * Builds the navigation actions the login screen can take. There are two home actions that carry
 * openProfileTab, which defaults to false, and one reset-password action.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** The navigation actions of the login screen. */
class LoginFragmentDirections private constructor() {
    companion object {
        fun loginToHomeAction(openProfileTab: Boolean = false): NavDirections = LoginToHomeAction(openProfileTab)

        fun loginToHomeClearAction(openProfileTab: Boolean = false): NavDirections = LoginToHomeClearAction(openProfileTab)

        /**
         * This action takes no arguments, so a plain action id is enough.
         */
        fun loginToResetPasswordAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)
    }
}
