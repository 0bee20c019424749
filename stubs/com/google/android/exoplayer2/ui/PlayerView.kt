// Stand-in for ExoPlayer's player view: a frame holding the controller's play/pause button (exo_play) and full-screen
// button (exo_fullscreen), ids of the app's resources as in the app's own controller layout; it shows nothing of the media.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.Player

open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var player: Player? = null
    @set:JvmName("useController")
    var useController = true

    fun setUseController(useController: Boolean) { this.useController = useController }
    var isControllerVisible = false
        private set

    /** The controller's full-screen button. */
    val fullscreenButton = ImageView(context).apply {
        id = context.resources.getIdentifier("exo_fullscreen", "id", context.packageName)
    }

    /** The controller's play/pause button: toggles the player's playWhenReady. */
    val playPauseButton = ImageView(context).apply {
        id = context.resources.getIdentifier("exo_play", "id", context.packageName)
        setOnClickListener { player?.let { it.playWhenReady = !it.playWhenReady } }
    }

    init {
        addView(playPauseButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        addView(fullscreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END or android.view.Gravity.BOTTOM))
    }

    fun showController() { isControllerVisible = useController }

    fun hideController() { isControllerVisible = false }

    /** hideController under the name the app's shrunk code calls it by. */
    fun b() = hideController()
}
