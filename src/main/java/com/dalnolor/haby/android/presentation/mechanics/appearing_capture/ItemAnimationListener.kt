/*
 * Removes a capture item from its FrameLayout parent when a view Animation ends: kind 0 treats the
 * item as an AppearingCaptureItem, and any other kind as a RoamingCaptureItem. A wrong item type,
 * or a parent that is missing or not a FrameLayout, makes the cast throw; the exception is
 * swallowed and the view stays in place. Start and repeat events do nothing.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.view.animation.Animation
import android.widget.FrameLayout
import com.dalnolor.haby.android.presentation.mechanics.common.VibratingFrameLayout
import com.dalnolor.haby.android.presentation.mechanics.roaming_capture.RoamingCaptureItem

class ItemAnimationListener(
    val item: VibratingFrameLayout,
    val kind: Int
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> {
                try {
                    (item as AppearingCaptureItem).run {
                        (parent as FrameLayout).removeView(this)
                    }
                } catch (e: Exception) { }
            }
            else -> {
                try {
                    (item as RoamingCaptureItem).run {
                        (parent as FrameLayout).removeView(this)
                    }
                } catch (e: Exception) { }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}
}
