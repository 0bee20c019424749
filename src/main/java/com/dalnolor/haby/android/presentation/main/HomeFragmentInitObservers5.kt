/*
 * Acts on the login button chosen in a PopupLogin. Google and Facebook post null to the
 * repository's matching sign-in event, while email hides the home root view and navigates to the
 * auth screen. A null value or any other type falls into the empty branch and does nothing.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate
import com.dalnolor.haby.android.presentation.profile.PopupLogin

import android.view.View

internal class HomeFragmentInitObservers5(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1 as PopupLogin.LoginButtonsType?) {
            PopupLogin.LoginButtonsType.GOOGLE ->
                fragment.repository.googleSignInEvent.postValue(null)

            PopupLogin.LoginButtonsType.FACEBOOK ->
                fragment.repository.facebookLoginEvent.postValue(
                    null,
                )

            PopupLogin.LoginButtonsType.EMAIL -> {
                fragment.binding.root.visibility = View.INVISIBLE
                fragment.navigate(
                    HomeFragmentDirections
                        .actionHomeFragmentToAuthFragment(),
                )
            }

            else -> {
            }
        }
    }
}
