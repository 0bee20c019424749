/*
 * Holds one card's view and its binding. startColorAnimation runs a 300 ms animator from
 * greenPrimary to greenTonal, and it runs only while bound is true.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewSwitchBinding
import com.dalnolor.haby.android.R

class TinderItem(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0

    }

    val rootView = view

    val binding = ViewSwitchBinding.bindTinder(view)

    var bound: Boolean = true

    fun startColorAnimation() {
        // bound starts true, so the animation runs unless other code clears it.
        if (bound.not()) return

        val colorFrom = rootView.context.resources.getColor(R.color.greenPrimary)
        val colorTo = rootView.context.resources.getColor(R.color.greenTonal)
        val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)
        colorAnimation.addUpdateListener {
        }
        colorAnimation.duration = 300
        colorAnimation.start()
    }

}
