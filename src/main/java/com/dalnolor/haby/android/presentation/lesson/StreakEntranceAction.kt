/*
 * Plays the streak popup's staged entrance. The title scales down and slides up over 700 ms, the
 * streak image fades in from 2 s, and the card slides in from the right between 2.5 and 3 s. A 3 s
 * timer bound to the view lifecycle then reveals the start button.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.startTimer
import util.dpToPx

class StreakEntranceAction(private val popup: ActiveDaysStreakPopup) : () -> Unit {

    override fun invoke() {
        val binding = popup.binding
        binding.overlay.alpha = 1f
        val title = binding.textTitle
        // The margin is 85% of the overlay's measured height, so a 1000 px overlay gives 850 px,
        // and layout must have run first.
        setMarginTop((binding.overlay.height * 0.85f).toInt(), title)
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true
        animationSet.duration = 700

        // Shrinks from 1.2x, pivoting at the horizontal centre and the bottom edge.
        val scale = ScaleAnimation(
            1.2f, 1f, 1.2f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        animationSet.addAnimation(scale)

        val translate = TranslateAnimation(
            0f, 0f, dpToPx(40).toFloat(), 0f
        )
        animationSet.addAnimation(translate)
        title.startAnimation(animationSet)

        binding.streakImage.animate().alpha(1f).setStartDelay(2000L).setDuration(500).start()

        // Starts one full scroll-view width to the right.
        val translateAnim = TranslateAnimation(
            binding.scrollView.width.toFloat(), 0f, 0f, 0f
        )
        translateAnim.duration = 500
        translateAnim.startOffset = 2500
        translateAnim.fillAfter = true
        binding.card.startAnimation(translateAnim)

        // Reveal the start button once the entrance animations are done
        popup.viewLifecycleOwner.lifecycleScope.startTimer(3000L, StartButtonRevealAction(popup))
    }


}
