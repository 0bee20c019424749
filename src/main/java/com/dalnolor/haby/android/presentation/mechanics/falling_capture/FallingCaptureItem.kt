/*
 * A custom view that shows one image item falling in a straight line from a start point to an end
 * point, and passes a tap to the caller once. A tap on a correct item raises it above its
 * siblings, flies it to the result point while it fades, and vibrates. A tap on a wrong item
 * removes it from its parent at once. The end listener of the y animation removes an uncaught item
 * when it lands, and always removes the item after its result flight.
 */
package com.dalnolor.haby.android.presentation.mechanics.falling_capture

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.FallingCaptureEntity
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.VibratingFrameLayout
import app.ui.binding.ImageItemBinding2 as ImageItemBinding

class FallingCaptureItem(
    context: Context,
    val item: FallingCaptureEntity,
    val image: Bitmap?,
    startPosition: PointF,
    endPosition: PointF,
    private val resultPosition: PointF,
    duration: Long,
    val onClicked: (FallingCaptureEntity) -> Unit
) : VibratingFrameLayout(context) {

    val binding: ImageItemBinding
    var xAnimator: ValueAnimator? = null
    var yAnimator: ValueAnimator? = null
    /**
     * Set on the first tap. It makes later taps do nothing, and it stops the falling animation's
     * end listener from removing a correct item once it has been caught.
     */
    private var clicked = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_falling_image, this, true)

        binding = ImageItemBinding.bind(this)

        binding.imageView.setImageBitmap(image)

        animateTo(startPosition, endPosition, duration, false)

        // The click listener is attached only after layout, so taps count only once the item is
        // laid out.
        whenLaidOut {
            binding.root.setOnClickListener {
                handleClick()
            }
        }
    }

    fun handleClick() {
        if (clicked) {
            return
        }

        clicked = true

        // The caller is told before any animation or removal, so it sees every item exactly once,
        // whether the item is right or wrong.
        onClicked(item)

        if (item.isCorrect) {
            z = 1f
            // Restarting from the current x and y cancels the falling animators. cancel() also
            // fires the old y animator's onAnimationEnd, but clicked is already true and that
            // listener's removeAlways is false, so the item stays for the flight.
            animateTo(PointF(x, y), resultPosition, 1000, true)
            animate()
                .alpha(0f)
                .setDuration(900)
                .start()
        } else {
            // If the parent is not a FrameLayout, the failed cast is caught and the item stays
            // where it is.
            try {
                val parent = this.parent as FrameLayout
                parent.removeView(this)
            } catch (_: Exception) {
            }
        }

        vibrate(item.isCorrect)
    }

    /**
     * The x and y axes get separate linear animators with the same duration. Only the y animator
     * carries the end listener, so removal follows y finishing.
     */
    private fun animateTo(startPosition: PointF, endPosition: PointF, duration: Long, removeAlways: Boolean) {
        xAnimator?.cancel()
        xAnimator = ValueAnimator.ofFloat(startPosition.x, endPosition.x).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { x = it.animatedValue as Float }
            this.duration = duration
            start()
        }

        yAnimator?.cancel()
        yAnimator = ValueAnimator.ofFloat(startPosition.y, endPosition.y).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { y = it.animatedValue as Float }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // An uncaught item (clicked false) is removed when it lands. A caught item is
                    // removed only at the end of the result flight, which passes removeAlways
                    // true.
                    if (!clicked || removeAlways) {
                        try {
                            val parent = this@FallingCaptureItem.parent as FrameLayout
                            parent.removeView(this@FallingCaptureItem)
                        } catch (_: Exception) {
                        }
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            this.duration = duration
            start()
        }
    }

}
