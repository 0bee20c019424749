/*
 * A grid tile that renders one captcha picture and redraws itself from the state held in its
 * entity. It remembers the last state it rendered, so callers change captchaItemEntity.state and
 * then call updateUI. For each state, updateUI sets the touch handlers, the mark icon and the
 * border level and stroke, and starts scale or stroke animations. Taps pass the entity to
 * onClicked, and long presses pass the entity and index to onLongClicked. The index also places
 * the tile in a three-column grid, which decides where a zoomed tile grows from.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setOnTouchHoldListener

import app.ui.binding.ImageItemBinding

import kotlin.math.floor

class CaptchaItemView(
    context: Context,
    val index: Int,
    val captchaItemEntity: CaptchaItemEntity,
    bitmap: Bitmap?,
    val onClicked: (captchaItemEntity: CaptchaItemEntity) -> Unit,
    val onLongClicked: (captchaItemEntity: CaptchaItemEntity, index: Int) -> Unit
) : FrameLayout(context) {
    /**
     * The ordinals are used as drawable levels for image2's background, so RIGHT is 0 and WRONG is
     * 1; reordering the constants swaps the borders.
     */
    enum class CaptchaItemBorderStates() {
        RIGHT,
        WRONG
    }

    /**
     * Starts as DISABLED, so the first updateUI in init does nothing for an entity that is already
     * DISABLED.
     */
    private var itemState = CaptchaViewModel.CaptchaItemStates.DISABLED

    val binding: ImageItemBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this frame.
        binding = ImageItemBinding.inflate(LayoutInflater.from(context), this, true)

        this.isClickable = true
        updateUI()

        binding.avatar.setImageBitmap(bitmap)
    }


    /**
     * Uses green only for ANSWER_RIGHT and red for every other state. The stroke width is
     * defaultPadding4Hdpi × 1.25, truncated, so 8 px becomes 10.
     */
    fun animateStroke(itemState: CaptchaViewModel.CaptchaItemStates) {
        val rightColor: Int
        rightColor = if (itemState == CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT)
            R.color.congratulationsGreen2
        else
            R.color.red

        val strokeBigWidth =
            (resources.getDimension(R.dimen.defaultPadding4Hdpi) * 1.25f).toInt()

        val drawable4 = binding.image2.background
        // The level-selected child must be a GradientDrawable, or this cast throws.
        val gradientDrawable4 = drawable4.current as GradientDrawable
        gradientDrawable4.setStroke(strokeBigWidth, resources.getColor(rightColor))

        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Runs from 0 to 1 over 400 ms, passing each frame to CaptchaItemAnimatorListener together
        // with this view and 0.
        animator.addUpdateListener(CaptchaItemAnimatorListener(this, 0))
        animator.duration = 400
        animator.start()
    }

    fun animateScale(itemState: CaptchaViewModel.CaptchaItemStates) {
        // The tile shrinks to 0.8 when picked or shown as missed, grows to 2.0 when zoomed, and
        // returns to 1.0 in every other state.
        val scaleVal = if (itemState == CaptchaViewModel.CaptchaItemStates.SELECTED ||
            itemState == CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED) {
            0.8f
        } else if (itemState == CaptchaViewModel.CaptchaItemStates.ZOOMED) {
            2.0f
        } else {
            1.0f
        }

        binding.root.elevation = if (itemState ==
            CaptchaViewModel.CaptchaItemStates.ZOOMED
        ) 1f else 0f

        // Items sit in a grid of three columns; a zoomed item grows away from the grid edge it touches
        val row = floor(index / 3.0).toInt()
        // For example, index 7 gives row 2 and column 1.
        val col = index % 3

        // A zoomed tile grows from the grid edge it touches, and index 7 uses pivot (0.5, 1) to
        // grow upward from its bottom centre. Every other state scales around the centre.
        val pivotX: Float =
            if (itemState == CaptchaViewModel.CaptchaItemStates.ZOOMED) {
                when (col) {
                    0 -> 0f
                    1 -> 0.5f
                    else -> 1f
                }
            } else
                0.5f

        val pivotY: Float =
            if (itemState == CaptchaViewModel.CaptchaItemStates.ZOOMED) {
                when (row) {
                    0 -> 0f
                    1 -> 0.5f
                    else -> 1f
                }
            } else
                0.5f

        val scale = ScaleAnimation(
            binding.root.scaleX,
            scaleVal,
            binding.root.scaleY,
            scaleVal,
            Animation.RELATIVE_TO_SELF,
            pivotX,
            Animation.RELATIVE_TO_SELF,
            pivotY
        )
        scale.duration = 400
        // fillAfter keeps the final scale after the animation ends; without it the container snaps
        // back to its original size.
        scale.fillAfter = true

        binding.container.startAnimation(scale)

        if (itemState == CaptchaViewModel.CaptchaItemStates.SELECTED || itemState == CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED) {
            binding.imageMark.visibility = View.VISIBLE
        }

        // The mark fades in only for picked or missed tiles. In other states it fades to
        // transparent but stays VISIBLE.
        val alpha = if (itemState == CaptchaViewModel.CaptchaItemStates.SELECTED || itemState == CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED) {
            1f
        } else {
            0f
        }
        // Starting from the current alpha lets an interrupted fade continue smoothly.
        val animator = ValueAnimator.ofFloat(binding.imageMark.alpha, alpha)
        animator.addUpdateListener { binding.imageMark.alpha = it.animatedValue as Float }
        animator.duration = 400
        animator.start()
    }

    fun updateUI() {
        // Returning early on an unchanged state stops repeated calls from restarting the
        // animations.
        if (itemState == captchaItemEntity.state) return

        // Clears the previous handlers before each state installs its own; DISABLED and the answer
        // states install none.
        setOnTouchHoldListener(null, null)
        binding.disableMask.visibility = View.GONE

        when (captchaItemEntity.state) {
            CaptchaViewModel.CaptchaItemStates.SELECTED -> {
                setOnTouchHoldListener(onClick = { onClicked(captchaItemEntity) }, onLongPress = { onLongClicked(captchaItemEntity, index) })
                binding.imageMark.background = resources.getDrawable(R.drawable.selected_img_icon)

                animateScale(captchaItemEntity.state)
            }
            CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT -> {
                binding.image2.background.level = CaptchaItemBorderStates.RIGHT.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.correct_img_icon)

                animateStroke(captchaItemEntity.state)
            }
            CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED -> {
                binding.image2.background.level = CaptchaItemBorderStates.RIGHT.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.correct_unselected_img_icon)

                // Applies the same green stroke as animateStroke directly, without running the
                // stroke animation.
                val strokeBigWidth =
                    (resources.getDimension(R.dimen.defaultPadding4Hdpi) * 1.25f).toInt()

                val drawable4 = binding.image2.background
                val gradientDrawable4 = drawable4.current as GradientDrawable
                gradientDrawable4.setStroke(strokeBigWidth, resources.getColor(R.color.congratulationsGreen2))

                animateScale(captchaItemEntity.state)
            }
            CaptchaViewModel.CaptchaItemStates.ANSWER_WRONG -> {
                binding.image2.background.level = CaptchaItemBorderStates.WRONG.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.correct_unselected_img_icon)

                animateStroke(captchaItemEntity.state)
            }
            CaptchaViewModel.CaptchaItemStates.UNSELECTED -> {
                setOnTouchHoldListener(onClick = { onClicked(captchaItemEntity) }, onLongPress = { onLongClicked(captchaItemEntity, index) })

                binding.imageMark.visibility = View.GONE

                // Animates only when the previously rendered state was SELECTED, shrinking the
                // tile from 0.8 back to 1.0.
                if (itemState == CaptchaViewModel.CaptchaItemStates.SELECTED) animateScale(captchaItemEntity.state)
            }
            CaptchaViewModel.CaptchaItemStates.ZOOMED -> {
                setOnTouchHoldListener(onClick = { onClicked(captchaItemEntity) }, onLongPress = { onLongClicked(captchaItemEntity, index) })

                binding.imageMark.visibility = View.VISIBLE
                animateScale(captchaItemEntity.state)
                binding.root.setOnClickListener(null)
            }
            CaptchaViewModel.CaptchaItemStates.DISABLED -> {
                binding.root.setOnClickListener(null)
            }
        }
        // Clipping is off so a scaled-up tile can draw outside its own bounds.
        binding.container.clipToPadding = false
        binding.container.clipChildren = false
        // Recorded last, so the early return compares against the state that was actually
        // rendered.
        itemState = captchaItemEntity.state
    }
}
