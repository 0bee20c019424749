/*
 * When a coin's first animation ends, starts an endless pulse on that coin that scales it about
 * its centre toward 1.2 or 0.8, depending on its position among the container's children, and then
 * back.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.children

class CoinPulseAnimationListener(
    private val view: View,
    private val popup: LotteryPopup
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // coins at even positions grow, the others shrink
        val bodyFactor = if (popup.binding.layoutCoinsContainer.children.indexOf(view) % 2 == 0) 1.2f else 0.8f
        // The same factor is used on both axes, so the coin scales evenly; a view that is not in
        // the container has index -1 and gets 0.8.
        val headFactor = if (popup.binding.layoutCoinsContainer.children.indexOf(view) % 2 == 0) 1.2f else 0.8f
        val coinPulseAnimation = ScaleAnimation(
            1f,
            bodyFactor,
            1f,
            headFactor,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            // Each cycle goes, for example, from 1 to 1.2 over 1000 ms and then back to 1 over the
            // next 1000 ms, and this repeats with no end.
            repeatMode = Animation.REVERSE
        }
        coinPulseAnimation.start()
        view.startAnimation(coinPulseAnimation)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
