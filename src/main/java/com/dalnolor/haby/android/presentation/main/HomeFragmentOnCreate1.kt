/*
 * Two-argument callback that ignores both arguments and switches the home fragment to the topics
 * screen.
 */
package com.dalnolor.haby.android.presentation.main

internal class HomeFragmentOnCreate1(private val fragment: HomeFragment) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        fragment.navigateToScreen(HomeFragmentViewModel.ScreenTypes.TOPICS)
    }
}
