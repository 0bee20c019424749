/*
 * Runs an end-of-animation action picked by an integer tag: restarting a carousel, cross-fading a
 * lesson host's content in over its cover, ending an image bin's fall, or calling a plain
 * function. The target is cast to the type its tag names, so the tag and the target must match.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.Animator
import android.view.View
import carousel.CarouselLayoutManager
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.android.presentation.mechanics.image_bins.ImageBinView
import kotlin.jvm.functions.Function0

/**
 * Animator listener shared by several owners; [kind] tells which one [target] is.
 * Only the end of an animation is handled.
 */
internal class SwitchingAnimatorListener(private val target: Any, private val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {

            0 ->
                (target as CarouselLayoutManager).startCarouselAnimation()

            // Cross-fades over 300 ms. The content starts at alpha 0 and is made visible before
            // fading in, while the cover fades from 1 to 0; the transition view is then hidden.
            1 -> {
                val fragment = target as LessonHostFragment
                fragment.binding.contentView.alpha = 0f
                fragment.binding.contentView.visibility = View.VISIBLE
                fragment.binding.contentView.animate().alpha(1f).setDuration(300L).start()
                fragment.binding.coverView.alpha = 1f
                fragment.binding.coverView.animate().alpha(0f).setDuration(300L).start()
                fragment.binding.transitionView.visibility = View.INVISIBLE
            }

            // onFallingEnd runs only once the view is no longer falling, and exceptions from the
            // check or the callback are ignored.
            2 -> try {
                if (!(target as ImageBinView).isFalling)
                    (target as ImageBinView).onFallingEnd.invoke()
            } catch (ex: Exception) {
            }
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
