/*
 * Holds the binding for one saved key-fact row and runs a countdown animator on it that calls a
 * deletion callback when the animation ends.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.m1_2
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import app.ui.binding.ItemSavedKeyfactBinding as KeyFactItemBinding
import androidx.core.animation.doOnEnd

class KeyFactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val root: View = view
    val binding = KeyFactItemBinding.bind(view)

    var animator: ValueAnimator? = null

    companion object {
        const val defaultType = 0
    }

    // counts down from the saved progress (5000 by default) to zero
    fun startCountdown(item: KeyFactSchema, onDelete: () -> Unit) {
        // A saved progress of 3200 gives a 3200 ms animation whose value runs from 3200 to 0, so
        // the value stays equal to the milliseconds left.
        val duration = item.animationProgress?.toInt() ?: 5000
        animator = ValueAnimator.ofInt(duration, 0)
        animator?.duration = duration.toLong()
        animator?.addUpdateListener(m1_2(1, item, this))
        animator?.doOnEnd { onDelete() }
        animator?.start()
    }
}
