/*
 * Shows one tappable image for the appearing capture mechanic and drives its lifetime through
 * animator listeners. On creation it grows from scale 0 to 1 over 300 ms and starts a timer of
 * lifeTime seconds. If the timer ends unanswered, ItemAnimatorListener shrinks the item through
 * scaleAnimator and then removes it. A correct tap instead flies the image onto resultPosition
 * over 800 ms, and ItemAnimationListener removes it afterwards.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleObserver as y_2
import app.ui.binding.ButtonLayoutBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.android.presentation.mechanics.common.VibratingFrameLayout
import kotlin.math.ceil

class AppearingCaptureItem(
    context: Context,
    val appearingCaptureEntity: AppearingCaptureEntity,
    bitmap: Bitmap?,
    private val onClicked: (AppearingCaptureEntity) -> Unit,
    val position: Point,
    private val resultPosition: Point,
    lifeTime: Int
) : VibratingFrameLayout(context), y_2, View.OnClickListener {

    /**
     * Set only by a correct tap; the listeners read it so that the end of the timer or of the
     * shrink cannot remove an item that is flying away.
     */
    var answered = false
    private val lifeTimer = ValueAnimator.ofInt(0)
    val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)

    init {
        LayoutInflater.from(context).inflate(R.layout.button_layout, this, true)
        ButtonLayoutBinding.bind(this).run {
            (imageView as ImageView).setImageBitmap(bitmap)
        }
        setOnClickListener(this)
        ValueAnimator.ofFloat(0.0f, 1.0f).run {
            addUpdateListener(ItemAnimatorUpdateListener(this@AppearingCaptureItem, 3))
            duration = 300L
            start()
        }
        lifeTimer.run {
            duration = lifeTime * 1000L
            addListener(ItemAnimatorListener(this@AppearingCaptureItem, 0))
            start()
        }
    }

    override fun onClick(view: View) {
        if (!answered) {
            if (appearingCaptureEntity.isCorrect) {
                // Set before the cancels because cancelling an Android animator also fires
                // onAnimationEnd, and the listeners skip their work once answered is true.
                answered = true
                lifeTimer.cancel()
                setOnClickListener(null)
                scaleAnimator.cancel()
                scaleX = 1.0f
                scaleY = 1.0f
                // The offsets move the item's top-left corner to resultPosition less half its
                // size, which centres it there. For example, target x 500, x 100 and width 80 give
                // an x offset of 360.
                val tranfAnimation = TranslateAnimation(
                    0.0f,
                    resultPosition.x - x - width / 2,
                    0.0f,
                    resultPosition.y - y - height / 2
                ).apply {
                    setRepeatMode(0)
                    duration = 800L
                    fillAfter = true
                    setAnimationListener(ItemAnimationListener(this@AppearingCaptureItem, 0))
                }
                startAnimation(tranfAnimation)
                val currentRot = rotation
                // Maps the angle into [0, 360), so the turn back to 0 is less than one full turn;
                // for example, -90 becomes 270.
                rotation = ceil(-currentRot / 360.0f) * 360.0f + currentRot
                ValueAnimator.ofFloat(rotation, 0.0f).run {
                    addUpdateListener(ItemAnimatorUpdateListener(this@AppearingCaptureItem, 0))
                    duration = 800L
                    start()
                }
                ValueAnimator.ofFloat(alpha, 0.0f).run {
                    addUpdateListener(ItemAnimatorUpdateListener(this@AppearingCaptureItem, 1))
                    duration = 800L
                    start()
                }
            }
            // Wrong taps reach here too without setting answered, so the item stays clickable and
            // each wrong tap is reported and vibrated.
            onClicked(appearingCaptureEntity)
            vibrate(appearingCaptureEntity.isCorrect)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
