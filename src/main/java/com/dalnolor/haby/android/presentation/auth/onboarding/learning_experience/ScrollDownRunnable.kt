/*
 * Scrolls the popup's scroll view all the way down each time it runs.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience

import android.view.View

class ScrollDownRunnable(
    private val popup: LearningExperiencePopup,
) : Runnable {
    override fun run() {
        popup.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
