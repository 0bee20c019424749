/*
 * Drives the overlay's fade animators when one of them ends. In teardown mode it stops and drops
 * both animators, empties the overlay and detaches it from its parent. Otherwise it either starts
 * the shapes at the first one, when nothing is showing yet, or turns the running fade-in into a
 * fade back to 0 that hands over to NextItemAnimationListener. The animators live on the shared
 * fadeOut overlay, so each path cancels and clears the old ones before storing new ones.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

// Mode 0 tears the overlay down; any other mode fades out the current ripple.
class CarouselAnimationListener(
    private val that: FadeOutOverlay,
    private val mode: Int
) : AnimatorListenerAdapter() {

    /**
     * AnimatorListenerAdapter's own onAnimationStart is empty, so mode 1 differs only in skipping
     * that call.
     */
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> {}
            else -> super.onAnimationStart(animation)
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val overlay = that.fadeOut
                // Listeners are removed before cancel() because Animator.cancel() calls
                // onAnimationCancel and onAnimationEnd on any listeners still attached, which
                // could re-enter this one during teardown.
                overlay.fadeOutAnimator?.removeAllListeners()
                overlay.fadeOutAnimator?.removeAllUpdateListeners()
                overlay.fadeOutAnimator?.cancel()
                overlay.fadeOutAnimator = null
                overlay.fadeInAnimator?.removeAllListeners()
                overlay.fadeInAnimator?.removeAllUpdateListeners()
                overlay.fadeInAnimator?.cancel()
                overlay.fadeInAnimator = null
                overlay.removeAllViews()
                // The overlay is detached only after its animators are stopped and its child views
                // are removed.
                that.parent.removeView(that.fadeOut)
            }
            else -> with (that) {
                // A position of -1 means no item has shown yet, so playback starts at position 0
                // and loads every shape into the overlay. shapes[0] requires at least one shape.
                if (currentItemPosition == -1) {
                    shapes[0].also {
                        currentItemPosition = 0
                        fadeOut.load(shapes.toMutableList())
                    }
                } else {
                    val nextItemAnimationListener = NextItemAnimationListener(that)
                    // The first ripple's shape supplies the fade's timing. With no ripple, or no
                    // value from the fade-in, nothing further happens.
                    val ripple = fadeOut.ripples?.get(0)
                    if (ripple != null) {
                        val animatedValue = fadeOut.fadeInAnimator?.animatedValue
                        if (animatedValue != null) {
                            fadeOut.fadeInAnimator?.removeAllListeners()
                            fadeOut.fadeInAnimator?.removeAllUpdateListeners()
                            fadeOut.fadeInAnimator?.cancel()
                            // The fade reverses from wherever the fade-in stopped. A fade-in cut
                            // off at 0.6 fades from 0.6 to 0, not from 1. The cast requires the
                            // fade-in to animate a Float.
                            val fadeAnimator = ValueAnimator.ofFloat(
                                animatedValue as Float,
                                0F
                            ).apply {
                                duration = ripple.shape.duration
                                interpolator = ripple.shape.interpolator
                                addUpdateListener(fadeOut.updateListener)
                                addListener(nextItemAnimationListener)
                                addListener(AnimatorCleanupListener(this, 0))
                            }
                            // The new fade is stored in the fade-in slot, so a later teardown or
                            // reversal finds and cancels it.
                            fadeOut.fadeInAnimator = fadeAnimator
                            fadeOut.fadeOutAnimator?.removeAllListeners()
                            fadeOut.fadeOutAnimator?.removeAllUpdateListeners()
                            fadeOut.fadeOutAnimator?.cancel()
                            fadeOut.fadeOutAnimator = null
                            // Started last, after the old fade-out has been cancelled and cleared.
                            fadeOut.fadeInAnimator?.start()
                        }
                    }
                }
            }
        }

    }

}
