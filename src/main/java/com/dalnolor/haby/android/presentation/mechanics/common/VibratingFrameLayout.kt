/*
 * Frame layout base that plays one of two vibration patterns, returning silently when p_2.v() is
 * false or no Vibrator service is available.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat as DrawableLoader
import okhttp3.p_2

abstract class VibratingFrameLayout(
    context: Context,
) : FrameLayout(context) {

    private val vibrator = DrawableLoader.getSystemService(context, Vibrator::class.java)

    fun vibrate(short: Boolean) {
        if (!p_2.v()) return
        // Timings in milliseconds alternate off and on from a zero delay: short buzzes 100; long
        // buzzes 150, 100 and 50 with 20 ms gaps. The -1 below disables repeating.
        val pattern = when (short) {
            true -> longArrayOf(0, 100)
            else -> longArrayOf(0, 150, 20, 100, 20, 50)
        }
        vibrator?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createWaveform(pattern, -1)
                vibrate(effect)
            } else {
                vibrate(pattern, -1)
            }
        }
    }
}
