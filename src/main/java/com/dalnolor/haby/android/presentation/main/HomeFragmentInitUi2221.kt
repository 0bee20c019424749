/*
 * Navigates from home to the random topics screen with hiddenScreen set to true, unlike the
 * notification route, which passes false.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate

internal class HomeFragmentInitUi2221(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        val action = HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(
            hiddenScreen = true,
        )
        fragment.navigate(action)
    }
}
