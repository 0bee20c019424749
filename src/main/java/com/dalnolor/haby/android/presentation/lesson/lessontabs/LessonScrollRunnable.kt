/*
 * Scrolls a lesson tab's scroll view to the bottom of its first child when run. Mode 0 animates
 * over 600 ms, and other modes use smoothScrollTo. The fragment's actual type must match the mode,
 * or the cast throws ClassCastException.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator

import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment

class LessonScrollRunnable(
    val fragment: InjectedBaseFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        // 0 scrolls the dialogue tab to its end, anything else the video tab
        when (mode) {
            0 -> {
                // The target is the bottom edge of the first child; for example, a child ending at
                // 2400 px gives a scrollY target of 2400.
                val scrollView = (fragment as DialogueLessonTabFragment).binding.scrollView
                val maxScrollY = fragment.binding.scrollView
                    .getChildAt(0).bottom
                // Given one value, ofInt animates scrollY from its current value to that target.
                val bottomScrollAnimator = ObjectAnimator.ofInt(
                    scrollView,
                    "scrollY",
                    *intArrayOf(maxScrollY)
                )
                bottomScrollAnimator.duration = BOTTOM_SCROLL_ANIMATION_DURATION
                bottomScrollAnimator.start()
            }
            else -> {
                (fragment as VideoLessonTabFragment).binding.scrollView
                    .smoothScrollTo(
                        0,
                        fragment.binding.scrollView.getChildAt(0).bottom
                    )
            }
        }
    }

    companion object {
        private const val BOTTOM_SCROLL_ANIMATION_DURATION = 600L
    }
}
