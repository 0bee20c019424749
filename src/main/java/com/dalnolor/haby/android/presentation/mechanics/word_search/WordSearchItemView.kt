/*
 * A tappable word label with a ripple background that reports taps by passing itself to the
 * onClicked callback. The state property drives both the look and whether taps are accepted. Each
 * assignment first resets the view to a common base and then applies only that state's changes.
 * The binding inflates ripple_item_view into this view and looks up its two child views.
 * Construction throws if either child view is missing.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchItem.WordSearchItemStates
import com.skyfishjy.library.RippleBackground
import app.ui.binding.RippleBinding
import androidx.viewbinding.ViewBindings

class WordSearchItemView(
    context: Context, val index: Int, val label: String, private val onClicked: (WordSearchItemView) -> Unit
) : FrameLayout(context), View.OnClickListener {

    /**
     * The initial DEFAULT value sets only the backing field without running this setter, so the
     * look and the listener at construction come from init.
     */
    var state: WordSearchItemStates = WordSearchItemStates.DEFAULT
        set(value) {
            // Every state starts from the same base: no click listener, full opacity, default
            // background, default text colour without strike-through and no running ripple.
            // Each branch then adds only its own changes.
            field = value
            this.setOnClickListener(null)
            alpha = 1.0f
            binding.labelText.setBackgroundResource(R.color.main_ripple_bg)
            binding.labelText.setTextColor(defaultTextColors)
            binding.labelText.paintFlags = binding.labelText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            // Stop the ripple animation if it is running
            with(binding.rippleView) {
                if (isRippleAnimationRunning) {
                    stopRippleAnimation()
                }
            }

            when (value) {
                WordSearchItemStates.DEFAULT -> {
                    // Only DEFAULT and HINT attach the listener again, so every other state
                    // ignores taps.
                    this.setOnClickListenerSafe(this)
                }
                WordSearchItemStates.ACTIVE -> {
                    binding.labelText.setBackgroundResource(
                        R.drawable.main_pressed_ripple_item_bg
                    )
                }
                WordSearchItemStates.WRONG -> {
                    binding.labelText.setTextColor(
                        resources.getColor(R.color.pastelRed)
                    )
                }
                WordSearchItemStates.DISABLE -> {
                    binding.labelText.apply {
                        setTextColor(resources.getColor(R.color.mediumGray))
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                WordSearchItemStates.INACTIVE -> {
                    // INACTIVE keeps the base look but fades it to a quarter of full opacity, and
                    // it takes no taps.
                    alpha = 0.25f
                }
                WordSearchItemStates.HINT -> {
                    // HINT accepts taps like DEFAULT and also runs the ripple animation.
                    this.setOnClickListenerSafe(this)
                    with(binding.rippleView) {
                        if (!isRippleAnimationRunning) {
                            startRippleAnimation()
                        }
                    }

                }
            }
        }

    /**
     * missingId is set to the view being looked up before each lookup, so the exception names the
     * first child that was not found.
     */
    val binding: RippleBinding = run {
        LayoutInflater.from(context).inflate(R.layout.ripple_item_view, this, true)
        var missingId = R.id.rippleView
        val rippleView = ViewBindings.findChildViewById(this, R.id.rippleView) as RippleBackground?
        if (rippleView != null) {
            missingId = R.id.labelText
            val labelText = ViewBindings.findChildViewById(this, R.id.labelText) as TextView?
            if (labelText != null) {
                return@run RippleBinding(this, rippleView, labelText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * This reads binding, so it must be declared after it. It keeps the inflated colours so the
     * setter can restore them after WRONG or DISABLE.
     */
    private val defaultTextColors = binding.labelText.textColors

    /**
     * The initial setup matches the DEFAULT look, with the label shown and the click listener
     * attached.
     */
    init {
        binding.labelText.text = label
        this.setOnClickListenerSafe(this)
        // With clipping turned off, child views such as the ripple can draw outside their own
        // bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * The callback receives this view, so it can read index or label and assign a new state.
     */
    override fun onClick(view: View?) {
        onClicked.invoke(this)
    }

}
