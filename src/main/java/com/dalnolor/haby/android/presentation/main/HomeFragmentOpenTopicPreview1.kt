/*
 * Passed to enqueueImages by HomeFragmentInitObservers8; invoking it navigates from home to the
 * topic preview screen.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate

internal class HomeFragmentOpenTopicPreview1(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.navigate(
            HomeFragmentDirections.actionHomeFragmentToTopicPreviewFragment(),
        )
    }
}
