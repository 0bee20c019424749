/*
 * Chains the end of an AppearingCaptureItem's life. Kind 0, attached to the life timer, starts the
 * item's scaleAnimator shrinking over 300 ms with a kind 1 listener. Kind 1 removes the item when
 * that shrink ends. Both steps are skipped once the item is answered, which also covers the end
 * events fired by the cancels on a correct tap.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.animation.Animator
import android.widget.FrameLayout

class ItemAnimatorListener(
    val item: AppearingCaptureItem,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                if (item.answered.not()) {
                    item.scaleAnimator.run {
                        addUpdateListener(ItemAnimatorUpdateListener(item, 2))
                        duration = 300L
                        addListener(ItemAnimatorListener(item, 1))
                        start()
                    }
                }
            }
            else -> {
                if (item.answered.not()) {
                    try {
                        (item.parent as FrameLayout).removeView(item)
                    } catch (e: Exception) { }
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
