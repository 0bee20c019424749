/*
 * Runs a four-step onboarding chat in which taps reveal speech bubbles one at a time beside an
 * avatar image. A tap calls showNextStep, which advances the shared bubbleStep counter and calls
 * updateUI. It also starts a timer job whose block keeps advancing the same counter until all four
 * bubbles are shown. updateUI makes the matching bubble visible and, once it is laid out,
 * animateBubbleIn slides and scales it in while animating the avatar's top margin. A tap after the
 * fourth bubble stores an onboarding flag in shared preferences, and stopping the fragment cancels
 * the margin animator and the timer job.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.R
import app.ui.binding.FragmentOnBoardingBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import util.dp
import kotlinx.coroutines.Job
import viewbinding.viewBinding
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import org.koin.android.ext.android.inject

class OnBoardingChatFragment : InjectedBaseFragment(R.layout.fragment_on_boarding), LifecycleObserver {

    private val binding: FragmentOnBoardingBinding by viewBinding(FragmentOnBoardingBinding::bind)

    private val sharedPrefernceStorage: FriendsRepository2 by inject()

    private var bubbleAnimator: ValueAnimator? = null
    private var autoAnimationJob: Job? = null
    /**
     * Ranges from 0 to 4; 0 means no bubble has been revealed yet, and each value from 1 to 4
     * names the newest visible bubble.
     */
    private var bubbleStep = 0

    /**
     * This runs only because onViewCreated registers the fragment as an observer of its own
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopGameTimers() {
        bubbleAnimator?.cancel()
        autoAnimationJob?.cancel()
    }

    private fun animateBubbleIn(bubble: ShadowLayout) {
        val yOffset = 16.dp

        // The bubble starts offset to the right by its own width and slides back to its laid-out
        // place; for example, a 240 px wide bubble2 moves from x = +240 to 0.
        val xDistance = when (bubbleStep) {
            1 -> binding.bubble1.width
            2 -> binding.bubble2.width
            3 -> binding.bubble3.width
            4 -> binding.bubble4.width
            else -> 0
        }
        // The avatar's top margin grows with the height of the bubbles shown above the current one
        val targetY = when (bubbleStep) {
            1 -> yOffset
            2 -> yOffset + binding.bubble1.height
            // For example, with 16.dp = 48 px and bubble heights of 100 and 80 px, step 3 targets
            // a margin of 48 + 100 + 80 = 228 px.
            3 -> yOffset + binding.bubble1.height + binding.bubble2.height
            4 -> yOffset + binding.bubble1.height + binding.bubble2.height + binding.bubble3.height
            else -> yOffset
        }

        // Passing true makes both child animations share the set's 500 ms overshoot interpolator,
        // and fillAfter keeps the bubble at full size in its final position once the animation
        // ends.
        val animationSet = AnimationSet(true).apply {
            fillAfter = true
            duration = 500
            interpolator = OvershootInterpolator(1f)

            val slide = TranslateAnimation(xDistance.toFloat(), 0f, 0f, 0f)
            val scale = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

            addAnimation(slide)
            addAnimation(scale)
        }
        bubble.startAnimation(animationSet)

        // The margin animates from its current value, or from 0 if the params carry no margins, so
        // each step continues from where the previous step left the avatar.
        bubbleAnimator = ValueAnimator.ofInt(
            binding.imageHabyMessage.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.topMargin } ?: 0,
            targetY
        ).apply {
            addUpdateListener { animator ->
                val layoutParams = binding.imageHabyMessage.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = animator.animatedValue as Int
                    binding.imageHabyMessage.layoutParams = layoutParams
                }
            }
            duration = 300
        }
        bubbleAnimator?.start()
    }

    fun showNextStep() {
        if (bubbleStep < 4) {
            // Cancelling first means repeated taps replace the timer rather than stacking several
            // jobs that all advance bubbleStep.
            autoAnimationJob?.cancel()
            bubbleStep++
            updateUI()
            autoAnimationJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(2000L, 2000L) {
                if (bubbleStep < 4) {
                    bubbleStep++
                    updateUI()
                } else {
                    // The job cancels itself once the fourth bubble is shown.
                    autoAnimationJob?.cancel()
                }
            }
        } else {
            // Reached only by a tap when all four bubbles are already visible; commit writes the
            // flag synchronously.
            sharedPrefernceStorage.preferences.edit().putBoolean("38.the.app.onboarding.startup", true).commit()
        }
    }

    private fun updateUI() {
        if (bubbleStep > 0) binding.imageHabyMessage.visibility = View.VISIBLE

        when (bubbleStep) {
            1 -> {
                binding.welcomeMessage.visibility = View.GONE
                binding.bubble1.apply {
                    visibility = View.VISIBLE
                    // Deferring until layout ensures the width and height read in animateBubbleIn
                    // come from the now-visible bubble rather than pre-layout values.
                    whenLaidOut { animateBubbleIn(binding.bubble1) }
                }
                binding.imageHabyMessage.apply {
                    // Only on the first step does the avatar itself slide in, starting from
                    // speak_bubble_width to the right.
                    val animation = TranslateAnimation(resources.getDimension(R.dimen.speak_bubble_width), 0f, 0f, 0f).apply {
                        duration = 300
                    }
                    startAnimation(animation)
                }
            }

            2 -> {
                // Each later step hides the previous bubble's triangle, so only the newest bubble
                // keeps its pointer.
                binding.imageBubble1Triangle.visibility = View.GONE
                binding.bubble2.apply {
                    visibility = View.VISIBLE
                    whenLaidOut { animateBubbleIn(binding.bubble2) }
                }
            }

            3 -> {
                binding.imageBubble2Triangle.visibility = View.GONE
                binding.bubble3.apply {
                    visibility = View.VISIBLE
                    whenLaidOut { animateBubbleIn(binding.bubble3) }
                }
            }

            4 -> {
                binding.imageBubble3Triangle.visibility = View.GONE
                binding.bubble4.apply {
                    visibility = View.VISIBLE
                    whenLaidOut { animateBubbleIn(binding.bubble4) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(this@OnBoardingChatFragment)

        // Both the root and the bubbles container advance the chat, so a tap on the bubbles also
        // counts.
        binding.root.setOnClickListenerSafe {
            showNextStep()
        }
        binding.bubblesContainer.setOnClickListenerSafe {
            showNextStep()
        }
    }
}
