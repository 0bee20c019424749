/*
 * Cleans up a ValueAnimator once it stops: on end or cancel it removes every listener and update
 * listener from that animator, including this one, so nothing stays attached after the run.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

internal class AnimatorCleanupListener(
    private val animator: ValueAnimator,
    private val eventType: Int
) : AnimatorListenerAdapter() {

    /**
     * Runs when the animation finishes; removing update listeners here also stops any
     * InvalidatingUpdateListener on this animator from invalidating its view again.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (eventType) {
            0 -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }
            1 -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }
            else -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }

        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (eventType) {
            0 -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }
            1 -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }
            else -> {
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
            }

        }
    }
}
