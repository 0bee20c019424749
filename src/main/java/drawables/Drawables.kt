package drawables

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with the colour. */
fun Drawable.applyTint(color: Int) = DrawableCompat.setTint(this, color)
