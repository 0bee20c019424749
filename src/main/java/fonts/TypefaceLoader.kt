/*
 * Loads the typeface of a font resource id through ResourcesCompat with the given context.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource.
 */
object TypefaceLoader {
    fun load(fontId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontId)
}
