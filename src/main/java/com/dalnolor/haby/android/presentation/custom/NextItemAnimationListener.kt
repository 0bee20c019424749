/*
 * When an item's fade ends, sets the overlay's current position to index and reloads every shape
 * into it while index is inside the shapes list, and calls finish() otherwise.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NextItemAnimationListener(
    private val that: FadeOutOverlay
) : AnimatorListenerAdapter() {

    /**
     * Fixed at 0, so each completed fade restarts from the first shape.
     */
    private val index = 0

    override fun onAnimationEnd(animation: Animator) {
        with(that) {
            shapes[currentItemPosition].also {
                val size = shapes.size
                if (index < size) {
                    shapes[index].also {
                        that.currentItemPosition = index
                        fadeOut.load(shapes.toMutableList())
                    }
                } else {
                    finish()
                }
            }
        }
    }

}
