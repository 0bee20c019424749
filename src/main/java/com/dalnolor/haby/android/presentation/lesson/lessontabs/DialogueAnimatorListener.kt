/*
 * Resizes the dialogue list's height on each animation frame to the animator's current integer
 * value.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.animation.ValueAnimator

class DialogueAnimatorListener(
    val fragment: DialogueLessonTabFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = fragment.binding.recyclerView.layoutParams
        // The cast needs an integer animator, for example one from ValueAnimator.ofInt.
        layoutParams.height = animator.animatedValue as Int
        fragment.binding.recyclerView.layoutParams = layoutParams
    }
}
