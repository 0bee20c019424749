/*
 * Shows a bitmap in a tappable, vibrating frame for the roaming capture game.
 * computeCycleEndPosition turns the current rotation and a speed into an x/y offset for one
 * movement cycle. A tap on a correct item blocks further taps and collisions, then over 800 ms
 * slides it to the result point, spins it back to upright and fades it out; every tap vibrates and
 * reports the entity to the callback.
 */
package com.dalnolor.haby.android.presentation.mechanics.roaming_capture

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.appearing_capture.ItemAnimationListener
import com.dalnolor.haby.android.presentation.mechanics.common.VibratingFrameLayout
import app.ui.binding.ButtonLayoutBinding
import com.dalnolor.haby.android.R
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("ViewConstructor")
class RoamingCaptureItem(
    context: Context,
    val roamingCaptureEntity: RoamingCaptureEntity,
    private val bitmap: Bitmap?,
    private val onClicked: (RoamingCaptureEntity) -> Unit,
    private val resultPosition: Point,
    val size: Int
) : VibratingFrameLayout(context), View.OnClickListener {

    /**
     * Null until computeCycleEndPosition runs; then holds the x and y offset for one cycle at the
     * rotation of that moment.
     */
    var currentCycleEndPosition: Pair<Float, Float>? = null

    /**
     * Starts true and is cleared only in onClick, on a tap on a correct item.
     */
    var collisionEnabled = true

    private val binding = LayoutInflater.from(context).inflate(R.layout.button_layout, this, true).let { ButtonLayoutBinding.bind(this) }


    init {
        whenLaidOut {
            (binding.imageView as ImageView).setImageBitmap(bitmap)
            setOnClickListener(this)
        }
    }

    fun computeCycleEndPosition(speed: Float) {

        // rotation is in degrees, converted to radians here
        val firstLeg = sin(rotation * 0.017453292519943295).toFloat() * speed
        // The y leg is negated because screen y grows downward, so rotation 0 with speed 10 gives
        // (0, -10), straight up, and rotation 90 gives about (10, 0).
        val secondLeg = -cos(rotation * 0.017453292519943295).toFloat() * speed

        currentCycleEndPosition = Pair(firstLeg, secondLeg)
    }

    override fun onClick(view: View) {

        if (roamingCaptureEntity.isCorrect) {

            // Clearing the listener means a correct item can be caught only once.
            setOnClickListener(null)

            collisionEnabled = false
            // x and y are the item's top-left, so subtracting half the width and height puts its
            // centre on resultPosition; fillAfter keeps it drawn there when the slide ends.
            val translationAnimation = TranslateAnimation(
                0f,
                resultPosition.x - x - width / 2,
                0f,
                resultPosition.y - y - height / 2
            )
            translationAnimation.repeatMode = Animation.ABSOLUTE
            translationAnimation.duration = 800
            translationAnimation.fillAfter = true
            translationAnimation.setAnimationListener(
                ItemAnimationListener(
                    this,
                    1
                )
            )

            startAnimation(translationAnimation)

            // Adds whole turns to bring rotation into [0, 360): -30 becomes -30 + 360 *
            // ceil(0.083) = 330, and 450 becomes 450 + 360 * ceil(-1.25) = 90.
            val targetRotation = rotation + 360f * ceil(-rotation / 360).toFloat()
            rotation = targetRotation

            // Starts from the adjusted angle just assigned, so the spin back to 0 is less than one
            // full turn.
            val rotationAnimation = ValueAnimator.ofFloat(rotation, 0f).apply {
                addUpdateListener(
                    RoamingCaptureAnimationListener(
                        this@RoamingCaptureItem,
                        0
                    )
                )
                duration = 800
            }
            rotationAnimation.start()

            val alphaAnimation = ValueAnimator.ofFloat(alpha, 0f).apply {
                addUpdateListener(
                    RoamingCaptureAnimationListener(
                        this@RoamingCaptureItem,
                        1
                    )
                )
                duration = 800
            }
            alphaAnimation.start()

        }

        // Wrong taps skip the animation but still vibrate and reach the callback, and the item
        // stays tappable.
        vibrate(roamingCaptureEntity.isCorrect)
        onClicked(roamingCaptureEntity)
    }


}
