/*
 * A falling item that drops along y from startPosition to endPosition. The constructor places it
 * at the start x and prepares, but does not start, a horizontal animator toward the end x. It then
 * starts a fall lasting fallSeconds. resumeFall restarts the fall from the current y, using the
 * remaining share of that time divided by fallSpeed. Each fall gets its own
 * SwitchingAnimatorListener.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.appsflyer.R
import com.dalnolor.haby.android.data.mechanics.model.ImageBinsEntity
import com.dalnolor.haby.android.presentation.custom.SwitchingAnimatorListener
import app.ui.binding.ImageItemBinding2
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class ImageBinView(
    context: Context,
    val imageBinsEntity: ImageBinsEntity,
    val image: Bitmap?,
    var binId: Int,
    private val startPosition: PointF,
    private val endPosition: PointF,
    private val fallSeconds: Int,
    private val fallSpeed: Float,
    val onFallingEnd: () -> Unit
) : FrameLayout(context) {

    val binding: ImageItemBinding2
    var horizontalAnimator: ValueAnimator? = null
    var fallAnimator: ValueAnimator? = null
    var isFalling: Boolean = false
    val endPoint get() = endPosition


    init {
        LayoutInflater.from(context).inflate(R.layout.item_falling_image, this, true)

        binding = ImageItemBinding2.bind(this)

        binding.imageView.setImageBitmap(image)

        x = startPosition.x

        horizontalAnimator = ValueAnimator.ofFloat(x, endPosition.x)

        animateFall(fallSeconds * 1000L, startPosition.y, endPosition.y)
    }

    fun resumeFall() {
        isFalling = true

        // Cancelling first stops the old animator from writing y alongside the new one.
        fallAnimator?.cancel()
        val millis = (fallSeconds * 1000L).toFloat()
        val diffCurrent = abs(y - endPosition.y)
        val diffInitial = abs(startPosition.y - endPosition.y)
        // The remaining time scales with the remaining distance. With 5 seconds, start y 0, end y
        // 1000, current y 400 and fallSpeed 2, it is 600/1000 × 5000 / 2 = 1500 ms.
        val currentMillis = diffCurrent / diffInitial * millis / fallSpeed
        animateFall(currentMillis.toLong(), y, endPosition.y)
    }

    fun animateFall(millis: Long, startY: Float, endY: Float) {
        fallAnimator = ValueAnimator.ofFloat(startY, endY)
        fallAnimator?.addUpdateListener(BinAxisAnimationListener(this, BinAxisAnimationListener.AXIS_Y))
        isFalling = false
        // At the end of a fall that was not turned into another bin, the next item starts.
        fallAnimator?.addListener(SwitchingAnimatorListener(this, 2))

        fallAnimator?.duration = millis
        fallAnimator?.start()
    }
}
