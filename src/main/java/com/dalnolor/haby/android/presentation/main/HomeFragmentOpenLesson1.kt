/*
 * Passed to enqueueImages by HomeFragmentInitObservers9; invoking it navigates from home to the
 * lesson screen.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate

internal class HomeFragmentOpenLesson1(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.navigate(
            HomeFragmentDirections.actionHomeFragmentToLessonFragment(),
        )
    }
}
